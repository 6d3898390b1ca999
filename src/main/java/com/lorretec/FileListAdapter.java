/*
 * A string list adapter for the backup rows, using the item_backup layout.
 */
package com.lorretec;

import com.V6TV.tvbox0.livg.R;

/** The names of the backups, each with its delete control. */
public class FileListAdapter extends BaseRecyclerAdapter<String> {
    public FileListAdapter() {
        super(R.layout.item_backup);
    }
}
