/*
 * Binds a list of DIY colour entries into numbered rows and keeps track of one selected row. An
 * entry with no colours is drawn as a placeholder labelled "DIY", and only entries that have
 * colours can become the selection. Taps and long presses look up the row's current position and
 * pass it to the registered listener. Any change of selection redraws the whole list.
 */
package com.stack.ledshow.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stack.ledshow.R;
import com.stack.ledshow.bean.DiyModel;

import java.util.List;

public class DiyAdapter extends BaseQuickAdapter<DiyModel, DiyViewHolder> {
    private OnDiyAdapterListener onDiyAdapterListener;
    /**
     * -1 means no row is selected; otherwise it holds an adapter position, compared with
     * getItemPosition results.
     */
    private int selectIndex = -1;

    public DiyAdapter(List<DiyModel> data) {
        super(R.layout.adapter_diy, data);
    }

    public void setOnDiyAdapterListener(OnDiyAdapterListener onDiyAdapterListener) {
        this.onDiyAdapterListener = onDiyAdapterListener;
    }


    @Override
    protected void convert(final DiyViewHolder helper, final DiyModel item) {
        try {
            if (item == null || item.getDiyChildColorList() == null || item.getDiyChildColorList().size() == 0) {
                helper.diyColorView.setData(false, null);
                helper.diyNumber.setText("DIY");
            }else {
                // The position is looked up from the item, so the label is 1-based: the item at
                // position 0 shows "1". The selected state is passed on as 1 or 0.
                int index = getItemPosition(item);
                int isSelect = index == selectIndex ? 1 : 0;
                helper.diyColorView.setData(item.getDiyGradual() == 1, isSelect, item.getDiyChildColorList());
                helper.diyNumber.setText((index + 1) + "");
            }

            //添加点击事件
            helper.diyView.setOnClickListener(v -> {
                if (onDiyAdapterListener == null) return;
                // Tapping the row that is already selected does nothing, not even a listener call.
                // Tapping a placeholder leaves the selection as it is but is still reported.
                int indexClick = getItemPosition(item);
                if (indexClick == selectIndex) return;
                if (item != null && item.getDiyChildColorList() != null && item.getDiyChildColorList().size() > 0) {
                    selectIndex = indexClick;
                    // A full refresh is needed so the previously selected row is also redrawn
                    // without its highlight.
                    notifyDataSetChanged();
                }
                onDiyAdapterListener.onClickItem(indexClick);
            });

            //添加长按事件
            helper.diyView.setOnLongClickListener(v -> {
                if (onDiyAdapterListener != null) {
                    int itemLongIndex = getItemPosition(item);
                    onDiyAdapterListener.onLongClickItem(itemLongIndex);
                }
                // Consumed, so the click does not also fire when the finger lifts.
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        // Setting the same index returns early, which avoids a needless full redraw.
        if (this.selectIndex == selectIndex) return;
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes when rows before it are inserted or
        // removed.
        return position;
    }

    public interface OnDiyAdapterListener {

        void onClickItem(int position);

        void onLongClickItem(int index);
    }
}
