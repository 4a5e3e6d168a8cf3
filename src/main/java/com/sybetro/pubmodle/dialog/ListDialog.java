/*
 * Bottom-anchored picker that lists strings through DialogListAdapter; a row tap reports its
 * zero-based position to the ItemSelectListener and then dismisses, while the dismiss text closes
 * it with no callback.
 */
package com.sybetro.pubmodle.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.dialog.adapter.DialogListAdapter;
import com.sybetro.pubmodle.utils.BaseDialog;

import java.util.List;

public class ListDialog extends BaseDialog {
    private Context context;

    private TextView tvDismiss;

    private ListView listView;

    public ListDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutRes.ssd_listview_dialog;
    }

    @Override
    protected void initView() {
        listView = findViewById(ResourceIds.IdRes.lv_dialog);
        tvDismiss = findViewById(ResourceIds.IdRes.tv_dismiss);
        // Closing here does not call onIndexSelected.
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        setGravity(Gravity.BOTTOM);
        // Outside taps are ignored.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Each call replaces the adapter and the click handler; the list is handed to
     * DialogListAdapter as given.
     */
    public void setItems(final ItemSelectListener listener, List<String> list){
        DialogListAdapter adapter = new DialogListAdapter(context, list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is reported before dismiss(), so the listener runs while the dialog is
                // still showing.
                listener.onIndexSelected(position);
                dismiss();
            }
        });
    }
}
