"""Turns the committed R classes into aapt2 stable ids, so the resource apk keeps their ids.
Usage: stable_ids.py NAMES R.java...   (prints the stable-id lines)
       stable_ids.py --check GENERATED_R COMMITTED_R   (fails when an id did not hold)"""
import re, sys

def fields(path):
    out, kind = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'class (\w+) \{', line)
        if m:
            kind = m.group(1)
        m = re.search(r'static final int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
        if m and kind not in (None, 'R', 'styleable'):
            out[kind + '/' + m.group(1)] = int(m.group(2), 0)
    return out

if sys.argv[1] == '--check':
    made, kept = fields(sys.argv[2]), fields(sys.argv[3])
    bad = [k for k, v in kept.items() if k in made and made[k] != v]
    if bad:
        sys.exit('ids that did not hold: ' + ', '.join(bad))
    sys.exit(0)

spelling = {}
for line in open(sys.argv[1], encoding='utf-8'):
    m = re.match(r'[\w.]+:(\w+)/(\S+) = ', line)
    if m:
        spelling[m.group(1) + '/' + re.sub(r'[.:-]', '_', m.group(2))] = m.group(1) + '/' + m.group(2)
seen_ids, seen_names = set(), set()
for path in sys.argv[2:]:
    for key, value in fields(path).items():
        name = spelling.get(key, key)
        if value in seen_ids or name in seen_names:
            continue
        seen_ids.add(value)
        seen_names.add(name)
        print('com.belnevio.mobile:%s = 0x%08x' % (name, value))
