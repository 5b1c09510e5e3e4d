/*
 * Carries out a confirmed offline deletion. It removes the local file, then the OfflineDownload
 * row and the session's downloaded-map entry, refreshes the owner's list and reports the outcome
 * in a toast; the dialog is dismissed whatever the outcome.
 */
package com.cytatia.kaola.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.draroren.kaola.db.bean.OfflineDownload;

import java.io.File;

import net.tsz.afinal.FinalDb;

final class DeleteConfirmListener implements View.OnClickListener {

    final HomeOfflineFragment owner;

    private final String filePath;
    private final String downloadId;

    DeleteConfirmListener(HomeOfflineFragment owner, final String filePath, final String downloadId) {
        this.owner = owner;
        this.filePath = filePath;
        this.downloadId = downloadId;
    }

    @Override
    public void onClick(final View v) {
        final File file = new File(filePath);
        // A file that is already gone still counts as success, so its leftover record is dropped
        // from the database and the map.
        if (file.exists()) {
            if (file.delete()) {
                FinalDb.create(owner.getActivity()).deleteById(OfflineDownload.class, downloadId);
                owner.session.downloadedMap.remove(downloadId);
                owner.refresh();
                Toast.makeText(owner.getActivity(), "删除成功！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(owner.getActivity(), "删除失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            FinalDb.create(owner.getActivity()).deleteById(OfflineDownload.class, downloadId);
            owner.session.downloadedMap.remove(downloadId);
            owner.refresh();
            Toast.makeText(owner.getActivity(), "删除成功！", Toast.LENGTH_SHORT).show();
        }
        owner.deleteDialog.dismiss();
    }

}
