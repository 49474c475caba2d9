#!/usr/bin/env bash
# Android build steps Maven has no plugin for: expands the AARs' classes into target/classes,
# makes the resource apk and the R classes with aapt2 (ids pinned to the committed R classes),
# and builds the engine stand-in's native library.
set -euo pipefail
T=target
A=$T/aapt
rm -rf "$A" "$T/generated-sources/aapt"
mkdir -p "$A/aar" "$T/classes" "$T/generated-sources/aapt" "$T/native"
zips=() pkgs=()
for aar in "$T"/aars/*.aar; do
  d=$A/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    aapt2 compile --dir "$d/res" -o "$d.zip"
    zips+=(-R "$d.zip")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -f "$T"/aars/*.aar
aapt2 compile --dir src/main/res -o "$A/app.zip"
link=(aapt2 link -I "$T/platform/android-aapt.jar" --manifest src/main/AndroidManifest.xml --auto-add-overlay
      "${zips[@]}" -R "$A/app.zip")
"${link[@]}" --emit-ids "$A/names.txt" -o "$A/pass1.apk"
python3 build/stable_ids.py "$A/names.txt" src/main/java/com/belnevio/mobile/R.java \
  src/main/java/androidx/cardview/R.java > "$A/stable.txt"
extra=$(printf '%s\n' "${pkgs[@]}" es.dmoral.toasty ru.belnevio.launcher | sort -u | grep -vx com.belnevio.mobile | paste -sd:)
"${link[@]}" --stable-ids "$A/stable.txt" -o "$T/resources.apk" --java "$T/generated-sources/aapt" --extra-packages "$extra"
for r in com/belnevio/mobile/R.java androidx/cardview/R.java; do
  python3 build/stable_ids.py --check "$T/generated-sources/aapt/$r" "src/main/java/$r"
  rm "$T/generated-sources/aapt/$r"
done
J=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -I"$J/include" -I"$J/include/linux" -o "$T/native/libengine.so" stubs/native/engine.c
