/*
 * Feeds ShebaoListBean accounts into an AdapterView, one inflated row per account. setData swaps
 * in a new list and selected account id, then triggers a redraw. getView binds each bean's text,
 * marks the row whose account id matches the selected one, and tags the delete and refresh areas
 * with their position. The adapter is itself the click listener for those areas and passes the
 * clicked view to ItemClickListener, which can read the position back from the view's tag.
 */
package com.sybetro.pubmodle.shebaoaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.ProductModelBeans.ShebaoListBean;
import com.sybetro.pubmodle.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class ShebaoAccountAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<ShebaoListBean> accounts = new ArrayList<>();
    private ItemClickListener clickListener;
    /**
     * Compared with each bean's account id to decide which row shows the "in use" label.
     */
    private int selectedAccountId;

    public ShebaoAccountAdapter(Context context, ItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to it appear on the
     * next redraw; a null list gives zero rows.
     */
    public void setData(List<ShebaoListBean> list,int selectedAccountId) {
        this.accounts = list;
        this.selectedAccountId = selectedAccountId;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        clickListener.click(v);
    }

    @Override
    public int getCount() {
        // Null and empty lists both report zero rows, so getView, which calls accounts.get without
        // a check, is not reached without data.
        return (accounts != null && 0 != accounts.size() ? accounts.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return (accounts != null && 0 != accounts.size() ? accounts.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        return (accounts != null && 0 != accounts.size() ? position : 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A recycled row reuses the ViewHolder stored in its tag, skipping inflation and the
        // findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();

            view = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.ssd_shebao_switch_item, null);
            holder.nameView = (TextView) view.findViewById(ResourceIds.IdRes.tv_name);
            holder.stateView = (TextView) view.findViewById(ResourceIds.IdRes.tv_state_shebao);
            holder.deleteLayout = (LinearLayout) view.findViewById(ResourceIds.IdRes.ll_delete_shebao);
            holder.choseLayout = (LinearLayout)view.findViewById(ResourceIds.IdRes.ll_chose_shebao);
            holder.choseText = (TextView) view.findViewById(ResourceIds.IdRes.tv_chose_shebao);
            holder.choseImage = (ImageView)view.findViewById(ResourceIds.IdRes.img_chose_shebao);
            holder.reportNoView = (TextView) view.findViewById(ResourceIds.IdRes.tv_report_no);
            holder.updateTimeView = (TextView) view.findViewById(ResourceIds.IdRes.tv_update_time);
            holder.refreshImage = (ImageView) view.findViewById(ResourceIds.IdRes.img_refresh_shebao);
            holder.refreshLayout = (LinearLayout) view.findViewById(ResourceIds.IdRes.ll_refresh_shebao);
            holder.idCardView = (TextView) view.findViewById(ResourceIds.IdRes.tv_user_idcard);

            view.setTag(holder);
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;

        }
        ShebaoListBean bean = accounts.get(position);

        holder.nameView.setText(bean.getRealName());
        holder.stateView.setText(bean.getStateName());
        holder.reportNoView.setText(bean.getShebaoId());
        holder.updateTimeView.setText(bean.getLastUpdateTime());
        holder.idCardView.setText(bean.getIdCardNo());

        // Tags are reset on every bind, because a recycled row may still carry an older position,
        // and onClick relies on them.
        holder.deleteLayout.setTag(position);
        holder.deleteLayout.setOnClickListener(this);
        holder.refreshLayout.setTag(position);
        holder.refreshLayout.setOnClickListener(this);
        // Both branches set the text and the colour, because a recycled row may still show the
        // other state.
        if(selectedAccountId == bean.getAccountID()){
            holder.choseText.setText("当前使用");
            holder.choseText.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.main_blue));
        }else{
            holder.choseText.setText("使用该账户");
            holder.choseText.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.text_bbs));
        }

        return view;
    }
    /**
     * The host implements this to handle delete and refresh taps; it receives the tapped layout.
     */
    public interface ItemClickListener {
        public void click(View v);
    }


    /**
     * Caches a row's child views so the lookups run only when the row is first inflated.
     */
    class ViewHolder {
        TextView nameView;
        TextView stateView;
        TextView reportNoView;
        TextView updateTimeView;
        LinearLayout deleteLayout;
        LinearLayout choseLayout;
        LinearLayout refreshLayout;
        TextView choseText;
        ImageView choseImage;
        ImageView refreshImage;
        TextView idCardView;
    }
}
