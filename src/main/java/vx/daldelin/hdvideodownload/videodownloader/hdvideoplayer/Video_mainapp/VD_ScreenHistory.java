/*
 * Lists the browser history kept in VD_Data_Base.helper and turns row actions into a result for
 * the caller or an action on this screen. refreshHistory reloads the whole list from the database
 * and is run on create and after each delete, so positions match the stored rows. Opening a row
 * returns its address through setResult and closes the screen. Sharing, copying and deleting keep
 * the screen open.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.data.VD_Data_Base;
import app.ui.CancelDialogListener;
import app.ui.ClearHistoryListener;
import app.ui.DialogShowListener;
import keyboard.AppUtils;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_history;

/**
 * The browser's history. A row opens its page in the browser (or in a new tab from its menu);
 * the menu also shares, copies and deletes; the clear button empties the list.
 */
public class VD_ScreenHistory extends AppCompatActivity {
    /** Result extras for the browser: the address and whether it opens in a new tab. */
    public static final String EXTRA_URL = "history_url";
    public static final String EXTRA_NEW_TAB = "history_new_tab";
    public static int screenState = 0;

    public ArrayList<VD_store_model_history> items = new ArrayList<>();
    public HistoryAdapter adapter;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_history);
        RecyclerView list = findViewById(R.id.rvHistory);
        emptyView = findViewById(R.id.txtNoHistory);
        adapter = new HistoryAdapter(this, items);
        adapter.listener = new HistoryActionHandler();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.imgClearHistory).setOnClickListener(v -> {
            // Clearing needs confirmation first; the positive button's ClearHistoryListener is
            // given this activity.
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.clear_history_question)
                    .setPositiveButton(R.string.ok, new ClearHistoryListener(this))
                    .setNegativeButton(R.string.cancel, CancelDialogListener.instance)
                    .create();
            dialog.setOnShowListener(new DialogShowListener(dialog));
            dialog.show();
        });
        refreshHistory();
    }

    /**
     * Clears before adding so a reload never shows rows twice; the empty-state text is visible
     * only when the database returned no rows.
     */
    public void refreshHistory() {
        items.clear();
        items.addAll(VD_Data_Base.helper.getHistory());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Row actions: 0 open, 21 open in a new tab, 22 share, 23 copy link, 24 delete. */
    public final class HistoryActionHandler implements HistoryAdapter.HistoryListener {
        public void onHistoryAction(int position, int action) {
            // Ignores positions outside items, e.g. a stale position after the list shrank.
            if (position < 0 || position >= items.size()) return;
            VD_store_model_history item = items.get(position);
            // Action codes other than 0, 21, 22, 23 and 24 match no branch and do nothing.
            if (action == 0 || action == 21) {
                // Open and open-in-new-tab differ only in EXTRA_NEW_TAB: action 21 sends true,
                // action 0 false, both with RESULT_OK and the row's address.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_URL, item.getUrl()).putExtra(EXTRA_NEW_TAB, action == 21));
                finish();
            } else if (action == 22) {
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, item.getUrl());
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            } else if (action == 23) {
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("url", item.getUrl()));
                AppUtils.showToast(getString(R.string.link_copied), VD_ScreenHistory.this);
            } else if (action == 24) {
                // Deletes by the row's database id, then reloads so the list and the empty view
                // reflect the removal.
                VD_Data_Base.helper.deleteHistory(item.get_id());
                refreshHistory();
            }
        }
    }
}
