/*
 * Drives the backup dialog through the live-screen menu against folders made in Robolectric's
 * external storage. Each test starts with two dated folders and the dialog already open.
 * Permission prompts are answered by reading the last request, granting it in the shadow
 * application and feeding the result back to the activity.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;

import com.V6TV.tvbox0.livg.R;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * DatabaseManager and the backup dialog, opened from the menu. The backup folder, file and database
 * names are hidden strings, so backups lie in the storage root, and backing up and restoring stop where the
 * database's empty name is used.
 */
public class BackupTest extends LiveTestSupport {
    private final File root = Environment.getExternalStorageDirectory();
    private BackupDialog dialog;

    @Before
    public void openDialog() {
        // Set before the activity starts, so the dialog lists this folder.
        BackupDialog.storageRoot = root.getAbsolutePath();
        // Two folders that the dialog lists newest name first.
        new File(root, "2026-12-01 10-00").mkdirs();
        new File(root, "2026-12-02 10-00").mkdirs();
        activity = Robolectric.buildActivity(LivePlayActivity.class).setup().get();
        idle();
        activity.showMenu();
        // Menu position 3 opens the backup dialog.
        item(activity.menuList, 3).performClick();
        dialog = (BackupDialog) ShadowDialog.getLatestDialog();
    }

    private void grantAsked() {
        // Takes exactly the permissions the screen asked for, so the grant matches the request.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Delivers the result under the helper's request code, as the system would after the
        // prompt; the dialog's follow-up work runs on the idle that follows.
        activity.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
    }

    @Test
    public void listsRestoresAndDeletesBackups() {
        // The later folder comes first.
        assertEquals(List.of("2026-12-02 10-00", "2026-12-01 10-00"), dialog.adapter.data);
        click(dialog.findViewById(R.id.list), 0, R.id.tvName);
        // Choosing a backup by name leaves the dialog open.
        assertTrue(dialog.isShowing());

        // Delete removes the folder from disk and from the adapter.
        click(dialog.findViewById(R.id.list), 0, R.id.tvDel);
        assertFalse(new File(root, "2026-12-02 10-00").exists());
        assertEquals(List.of("2026-12-01 10-00"), dialog.adapter.data);
    }

    @Test
    public void backUpNowAsksForStorageFirst() {
        dialog.findViewById(R.id.backupNow).performClick();
        grantAsked();
        // The backup fails after the grant, and its exception message reaches the user as a toast.
        assertTrue(ShadowToast.showedToast("String index out of range: 0"));
        // Calling backupTo directly throws the same error, so the failure lies in DatabaseManager
        // and not in the dialog.
        assertThrows(StringIndexOutOfBoundsException.class, () -> DatabaseManager.backupTo(new File(root, "db")));
    }

    @Test
    public void storagePermissionButtonAsksThenSaysItIsGranted() {
        dialog.findViewById(R.id.storagePermission).performClick();
        grantAsked();
        // Clears the first click's toasts, so only the toast from the already-granted click is
        // checked.
        ShadowToast.reset();
        dialog.findViewById(R.id.storagePermission).performClick();
        assertTrue(ShadowToast.showedToast(""));
    }
}
