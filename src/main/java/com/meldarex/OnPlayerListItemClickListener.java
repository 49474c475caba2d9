/*
 * A callback that receives only the index of a clicked list item.
 */
package com.meldarex;

public interface OnPlayerListItemClickListener {
    void onItemClick(int position);
}
