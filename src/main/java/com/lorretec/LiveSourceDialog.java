/*
 * A full-screen dialog that lists the Hawk-stored sources in a SourceAdapter and routes buttons
 * and row clicks to listener objects that hold this dialog. loadSources reads the list and the
 * current source, highlights the match and scrolls to it. handleRemotePush appends a source and
 * saves the whole list, and webUrl starts with the proxy server's address.
 */
package com.lorretec;

import android.app.Activity;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import com.V6TV.tvbox0.livg.R;
import com.github.tvbox.osc.bean.LiveSourceBean;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The saved live sources: add, choose, delete, copy; the web page of the local server; reload. */
public class LiveSourceDialog extends FullscreenDialog {
    /**
     * The message type that handleRemotePush treats as a new source.
     */
    public static final int ADD_SOURCE = 15;

    public final Activity host;
    public final EditText urlInput;
    public final EditText nameInput;
    public final TvRecyclerView sourceList;
    public final MutableLiveData<String> webUrl = new MutableLiveData<>();
    public final Runnable reloadRequest = this::loadSources;
    private final SourceAdapter adapter = new SourceAdapter();

    public static class SourceAdapter extends BaseRecyclerAdapter<LiveSourceBean> {
        /**
         * Refers to the data list object present when the adapter is built; the dialog reads and
         * appends through it.
         */
        public final List<LiveSourceBean> sources = data;

        public SourceAdapter() {
            super(R.layout.item_live_source);
        }
    }

    public LiveSourceDialog(Activity host) {
        super(host);
        this.host = host;
        // The layout must be set before the findViewById calls, or they return null.
        setContentView(R.layout.dialog_live_source);
        urlInput = findViewById(R.id.urlInput);
        nameInput = findViewById(R.id.nameInput);
        sourceList = findViewById(R.id.sourceList);
        sourceList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new LiveSourceChildClickListener(this));
        findViewById(R.id.addSource).setOnClickListener(new AddSourceClickListener(this));
        findViewById(R.id.openH5).setOnClickListener(new OpenH5ClickListener(this));
        findViewById(R.id.reload).setOnClickListener(new ShowDialogClickListener(this));
        webUrl.setValue(ProxyServerManager.getInstance().getProxyAddress(false));
        loadSources();
    }

    public SourceAdapter getAdapter() {
        return adapter;
    }

    /** The saved sources, listed, and the current one scrolled to. */
    public void loadSources() {
        Object saved = Hawk.get(StringCipher.decrypt("", ""));
        // Anything not stored as a List, including nothing stored, gives an empty list.
        adapter.setData(saved instanceof List ? (List<LiveSourceBean>) saved : new ArrayList<>());
        Object current = Hawk.get(StringCipher.decrypt("", ""));
        IntRef position = new IntRef();
        if (current instanceof LiveSourceBean) {
            for (int i = 0; i < adapter.sources.size(); i++) {
                // Rows are matched by getUniKey; if several match, the last one is selected.
                if (adapter.sources.get(i).getUniKey().equals(((LiveSourceBean) current).getUniKey())) {
                    position.element = i;
                    adapter.selectedIndex = i;
                }
            }
        }
        // The scroll is posted so it runs after the new data is set; position stays 0 when no row
        // matched.
        sourceList.post(new ScrollToPositionTask(this, position));
    }

    /** A source to add (from the add button): listed and saved. */
    public void handleRemotePush(ServerMessage message) {
        if (message.type == ADD_SOURCE) {
            // message.obj must be a LiveSourceBean for this cast.
            adapter.sources.add((LiveSourceBean) message.obj);
            adapter.notifyItemInserted(adapter.sources.size() - 1);
            // A copy of the list is saved, not the adapter's own list.
            Hawk.put(StringCipher.decrypt("", ""), new ArrayList<>(adapter.sources));
        }
    }

    /** The URL of a source as it is fetched and cached. */
    public String resolveUrl(String url) {
        // Returns the URL unchanged.
        return url;
    }
}
