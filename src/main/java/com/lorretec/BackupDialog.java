/*
 * Shows a fullscreen dialog that lists backup folders on external storage and lets the user
 * create, restore or delete them. Each backup is a timestamp-named directory holding a database
 * copy and a JSON file built from two SharedPreferences stores. backup() writes both parts,
 * restore() copies them back, and listBackups() builds the names shown while pruning old folders.
 * The static storageRoot is shared by these methods and switches to the fallback location when the
 * primary folder is missing; every later path then uses the fallback. Storage permission is
 * checked before a backup, and a granted request continues through BackupPermissionCallback.
 */
package com.lorretec;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.V6TV.tvbox0.livg.R;
import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.osc.base.App;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;

public class BackupDialog extends FullscreenDialog {

    /**
     * Appended directly to storageRoot with no separator added, so each backup path is storageRoot
     * + backupFolder followed by the entry name.
     */
    public static final String backupFolder = StringCipher.decrypt("", "");

    public static final String fallbackBackupFolder = StringCipher.decrypt("", "");
    /**
     * Static and mutable: listBackups and backup overwrite it with fallbackBackupFolder, and the
     * change holds for every later dialog in the process.
     */
    public static String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Public so BackupPermissionCallback can refresh the list after a delayed permission grant.
     */
    public final FileListAdapter adapter;

    public BackupDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_backup);
        TvRecyclerView recyclerView = findViewById(R.id.list);
        adapter = new FileListAdapter();
        recyclerView.setAdapter(adapter);
        // Filled at construction, so a list opened before storage permission is granted is
        // reloaded by the permission callbacks below.
        adapter.setData(listBackups());
        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener2() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter baseRecyclerAdapter, View view,
                                         int position) {
                // Tapping the name restores that backup; tapping the delete control removes the
                // folder at the same adapter position.
                if (view.getId() == R.id.tvName) {
                    // The shown name is turned back into a folder name by getFilePath, which
                    // repeats the rewrite done in listBackups.
                    restore(getFilePath((String) baseRecyclerAdapter.getItem(position)));
                } else if (view.getId() == R.id.tvDel) {
                    deleteFile(position, baseRecyclerAdapter);
                }
            }
        });
        findViewById(R.id.backupNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // request() only reports the current state. When permission is missing, it starts
                // an asynchronous request whose callback runs the backup, so nothing more happens
                // here.
                boolean granted = request();
                if (granted) {
                    backup();
                    adapter.setData(listBackups());
                }
            }
        });
        findViewById(R.id.storagePermission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If permission is already held, a message is shown; otherwise a request is made,
                // and only a full grant reloads the list.
                if (PermissionHelper.isGranted(getContext(),
                        PermissionConstants.Storage.PERMISSIONS)) {
                    Toast.makeText(getContext(), StringCipher.decrypt("", ""), Toast.LENGTH_SHORT).show();
                } else {
                    PermissionHelper helper = new PermissionHelper(getContext());
                    helper.permission(PermissionConstants.Storage.PERMISSIONS);
                    helper.request(new PermissionCallback() {
                                @Override
                                public void onGranted(List<String> strings, boolean all) {
                                    if (all) {
                                        adapter.setData(listBackups());
                                        Toast.makeText(getContext(), StringCipher.decrypt("", "")
                                                , Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> strings, boolean never) {
                                    // never means the user has blocked further prompts, so the app
                                    // settings screen is opened instead.
                                    if (never) {
                                        Toast.makeText(getContext(), StringCipher.decrypt("", ""),
                                                Toast.LENGTH_SHORT).show();
                                        PermissionHelper.openAppSettings(getContext(), strings);
                                    } else {
                                        Toast.makeText(getContext(), StringCipher.decrypt("", ""),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Returns display names for at most eleven backup directories, latest name first, and deletes
     * every entry past them. Any failure is only logged, and names collected before it are still
     * returned.
     */
    public List<String> listBackups() {
        ArrayList<String> ret = new ArrayList<>();
        try {
            // Once the primary folder is missing, storageRoot is switched for good, so later calls
            // look in the fallback even if the primary appears later.
            if (!new File(storageRoot + backupFolder).exists()) {
                storageRoot = fallbackBackupFolder;
            }
            File baseDir = new File(storageRoot + backupFolder);
            File[] files = baseDir.listFiles();
            // directories first, newest name first
            Arrays.sort(files, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    File file1 = (File) o1;
                    File file2 = (File) o2;
                    if (file1.isDirectory() && file2.isFile()) {
                        return -1;
                    } else if (file1.isFile() && file2.isDirectory()) {
                        return 1;
                    } else {
                        return file2.getName().compareTo(file1.getName());
                    }
                }
            });
            if (baseDir.exists()) {
                for (File f : files) {
                    // After eleven names are collected, each further entry is deleted. Example:
                    // with 13 directories, the 12th and 13th (the oldest names) and every plain
                    // file are removed. With eleven or fewer directories, plain files are skipped,
                    // not deleted.
                    if (ret.size() > 10) {
                        Utils.deleteFile(f);
                    } else {
                        if (f.isDirectory()) {
                            ret.add(f.getName());
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // If listFiles returns null for a missing or unreadable folder, sort throws and the
            // result holds no names.
            th.printStackTrace();
        }
        List<String> result = new ArrayList<>();
        for (String s : ret) {
            StringBuilder sb = new StringBuilder();
            // Only the first two space-separated parts are kept: the first as it is, and the
            // second split on one decrypted pattern (a regex, as String.split takes) and rejoined
            // with another decrypted string. A name with no space yields an empty string.
            String[] temp = s.split(" ");
            if (temp.length > 1) {
                sb.append(temp[0]).append(" ");
                String d = temp[1];
                String[] dd = d.split(StringCipher.decrypt("", ""));
                for (int ii = 0; ii < dd.length; ii++) {
                    String c = dd[ii];
                    if (ii == dd.length - 1) {
                        sb.append(c);
                    } else {
                        sb.append(c).append(StringCipher.decrypt("", ""));
                    }
                }
            }
            result.add(sb.toString());
        }
        return result;
    }

    /**
     * toDate is a folder name from getFilePath; if that folder is missing, nothing happens.
     */
    private void restore(String toDate) {
        try {
            File temp = new File(storageRoot + backupFolder + toDate);
            if (temp.exists()) {
                File db = new File(temp, StringCipher.decrypt("", ""));
                // The open database is closed before its file is deleted and replaced, so no open
                // handle refers to the file being swapped.
                if (DatabaseManager.database != null) {
                    if (DatabaseManager.database != null && DatabaseManager.database.isOpen()) {
                        DatabaseManager.database.close();
                    }
                }
                File target = App.instance.getDatabasePath(DatabaseManager.getDatabaseName());
                if (target.exists()) {
                    target.delete();
                }
                // Creates the database directory if it does not exist yet, so copyFile has
                // somewhere to write.
                if (!target.getParentFile().exists()) {
                    target.getParentFile().mkdirs();
                }
                // The database is replaced before the preferences file is read, so if that read
                // fails the restored database stays and only the failure message is shown.
                Utils.copyFile(db, target);
                File pref = new File(temp, StringCipher.decrypt("", ""));
                byte[] data = null;
                try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(pref))) {
                    data = new byte[in.available()];
                    in.read(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    data = null;
                }
                if (data != null) {
                    // Decoded with a charset named by a decrypted string, then parsed as one flat
                    // JSON object; getString turns each value into text.
                    String d = new String(data, StringCipher.decrypt("", ""));
                    JSONObject json = new JSONObject(d);
                    Iterator<String> keys = json.keys();
                    SharedPreferences shared1 = App.instance.getSharedPreferences(
                            StringCipher.decrypt("", ""),
                            Context.MODE_PRIVATE);
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = json.getString(key);
                        // One key goes to a second preferences store and every other key goes to
                        // shared1; each put is committed synchronously before the next.
                        if (key.equals(StringCipher.decrypt("", ""))) {
                            App.instance.getSharedPreferences(StringCipher.decrypt("", ""),
                                    Context.MODE_PRIVATE).edit().putString(key,
                                    value).commit();
                        } else {
                            shared1.edit().putString(key, value).commit();
                        }
                    }
                    // Success path: a toast, a SuccessDialog on the top activity, then this dialog
                    // closes.
                    ToastUtils utils = new ToastUtils();
                    utils.setGravity(-1, -1, AutoSizeUtils.mm2px(App.instance, 10.0F));
                    utils.show(StringCipher.decrypt("", ""));
                    new SuccessDialog(AppUtils.getTopActivity()).show();
                    dismiss();
                } else {
                    Toast.makeText(getContext(), StringCipher.decrypt("", ""),
                            Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Rebuilds the folder name from a display name with the same split-and-join as listBackups.
     * The name must contain a space, because temp[1] is read without a length check.
     */
    private String getFilePath(String t) {
        StringBuilder sb = new StringBuilder();
        String[] temp = t.split(" ");
        sb.append(temp[0]).append(" ");
        String d = temp[1];
        String[] dd = d.split(StringCipher.decrypt("", ""));
        for(int ii=0; ii<dd.length; ii++) {
            String c = dd[ii];
            if (ii == dd.length - 1) {
                sb.append(c);
            } else {
                sb.append(c).append(StringCipher.decrypt("", ""));
            }
        }
        return sb.toString();
    }

    /**
     * p indexes the folder listing as sorted by FileNameComparator, so that order must match the
     * order listBackups shows. ret is set once Utils.deleteFile has been called, whatever it does.
     */
    private void deleteFile(int p, BaseRecyclerAdapter baseRecyclerAdapter) {
        boolean ret = false;
        try {
            File baseDir = new File(storageRoot + backupFolder);
            File[] lists = baseDir.listFiles();
            Arrays.sort(lists, new FileNameComparator(this));
            for (int i = 0; i < lists.length; i++) {
                if (i == p) {
                    File target = lists[i];
                    Utils.deleteFile(target);
                    ret = true;
                    break;
                }
            }
        } catch (Exception e) {
        }
        // Failures are swallowed; the adapter row is removed only when an entry existed at index
        // p.
        if (ret) {
            // Edits the adapter's backing list directly, then notifies it so the row disappears.
            baseRecyclerAdapter.data.remove(p);
            baseRecyclerAdapter.notifyItemRemoved(p);
            baseRecyclerAdapter.notifyItemChanged(p);
        }
    }

    /**
     * Creates a new timestamp-named folder holding a database copy and a JSON dump of two
     * preferences stores.
     */
    public void backup() {
        try {
            File diskDir = new File(storageRoot + backupFolder);
            if (!diskDir.exists()) {
                diskDir.mkdirs();
            }
            // If mkdirs failed, storageRoot switches to the fallback; the folder there is not
            // created here, because zipDir.mkdirs below creates any missing parents.
            if (!diskDir.exists()) {
                storageRoot = fallbackBackupFolder;
                diskDir = new File(storageRoot + backupFolder);
            }
            final Date date = new Date();
            // The folder name comes from a date pattern held as a decrypted string, so two backups
            // within the same formatted time share one folder.
            SimpleDateFormat sf = new SimpleDateFormat(StringCipher.decrypt("", ""));
            final File zipDir = new File(diskDir, sf.format(date));
            zipDir.mkdirs();
            final File db = new File(zipDir, StringCipher.decrypt("", ""));
            DatabaseManager.backupTo(db);

            SharedPreferences shared = App.instance.getSharedPreferences(
                    StringCipher.decrypt("", ""), Context.MODE_PRIVATE);
            JSONObject json = new JSONObject();
            // Both stores are merged into one JSON object, and a key present in both keeps the
            // second store's value. getString throws ClassCastException for a value that is not a
            // String, which ends the backup through the outer catch.
            for (String key : shared.getAll().keySet()) {
                json.put(key, shared.getString(key, ""));
            }
            shared = App.instance.getSharedPreferences(
                    StringCipher.decrypt("", ""), Context.MODE_PRIVATE);
            for (String key : shared.getAll().keySet()) {
                json.put(key, shared.getString(key, ""));
            }
            byte[] data = json.toString().getBytes(StringCipher.decrypt("", ""));
            File zip = new File(zipDir, StringCipher.decrypt("", ""));
            boolean backupOk = true;
            try {
                if (zip.exists()) {
                    zip.delete();
                }
                try (BufferedOutputStream dest = new BufferedOutputStream(new FileOutputStream(zip))) {
                    dest.write(data);
                }
            } catch (IOException e) {
                backupOk = false;
                e.printStackTrace();
            }
            // On a write failure the whole timestamp folder, database copy included, is deleted,
            // so a partial backup never appears in the list.
            if (!backupOk) {
                Utils.deleteFile(zipDir);
                Toast.makeText(getContext(), StringCipher.decrypt("", ""), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), StringCipher.decrypt("", ""), Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable th) {
            // Any other failure shows a message with the exception text, and whatever was created
            // so far stays in place.
            th.printStackTrace();
            Toast.makeText(getContext(), StringCipher.decrypt("", "") + th.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns whether storage permission is held right now. When it is not, a request is started
     * whose callback performs the backup later, so callers should act only on true.
     */
    private boolean request() {
        boolean granted = PermissionHelper.isGranted(AppUtils.getTopActivity(),
                PermissionConstants.Storage.PERMISSIONS);
        if (!granted) {
            PermissionHelper helper = new PermissionHelper(AppUtils.getTopActivity());
            helper.permission(PermissionConstants.Storage.PERMISSIONS);
            helper.request(new BackupPermissionCallback(this));
        }
        return granted;
    }
}
