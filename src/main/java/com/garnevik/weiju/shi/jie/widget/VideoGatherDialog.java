/*
 * Shows a bottom-anchored, screen-width dialog with a horizontal row of titles and a three-column
 * grid of entries. The titles come from the constructor; the grid starts empty and is filled by
 * updateContentData. Tapping a title calls the OnTitleSelectListener with its position and redraws
 * the row, so the caller can then push that title's entries. Tapping an entry posts a
 * JumpPlayIndexEvent with its position and item on the default EventBus instead of using a
 * callback.
 */
package com.garnevik.weiju.shi.jie.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevik.weiju.shi.jie.R;
import com.garnevik.weiju.shi.jie.adapter.SelectVideoItemAdapter;
import com.garnevik.weiju.shi.jie.adapter.VideoDetailTitleAdapter;
import com.garnevik.weiju.shi.jie.bean.JumpPlayIndexEvent;
import com.garnevik.weiju.shi.jie.bean.video.VideoGatherBean;
import com.garnevik.weiju.shi.jie.bean.video.VideoDetailIndexBean;
import com.garnevik.weiju.shi.jie.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Description:选集对话框，底部弹出，按集数网格显示
 */
public class VideoGatherDialog extends Dialog {

    /**
     * Created with the dialog, so updateContentData works even before onCreate attaches it to the
     * grid.
     */
    private final SelectVideoItemAdapter contentAdapter =
            new SelectVideoItemAdapter(new ArrayList<VideoDetailIndexBean>());

    /**
     * Built in the constructor from a copy of the caller's list, so later changes to that list do
     * not reach the adapter.
     */
    private final VideoDetailTitleAdapter titleAdapter;
    private OnTitleSelectListener onTitleSelectListener;

    public VideoGatherDialog(Context context, List<VideoGatherBean> titles) {
        super(context, R.style.AlertDialog);
        // new ArrayList<>(titles) throws a NullPointerException if titles is null, so callers must
        // pass a list, which may be empty.
        titleAdapter = new VideoDetailTitleAdapter(new ArrayList<>(titles));
    }

    public void setOnTitleSelectListener(OnTitleSelectListener listener) {
        onTitleSelectListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_gather);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ScreenUtils.getScreenWidth();
            // Together with the full width, this puts the dialog along the bottom edge of the
            // screen.
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }
        RecyclerView rv = findViewById(R.id.rv_video_content);
        // The grid has three columns: seven entries fill rows of 3, 3 and 1.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.setAdapter(contentAdapter);
        // 选中某一集: the detail page plays it
        contentAdapter.setOnItemClickListener((adapter, view, position) ->
                EventBus.getDefault().post(new JumpPlayIndexEvent(position, contentAdapter.getItem(position))));
        // A horizontal LinearLayoutManager lets the titles scroll sideways in one row.
        RecyclerView rvTitle = findViewById(R.id.rv_video_title);
        rvTitle.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvTitle.setAdapter(titleAdapter);
        // The listener is read at click time, so it can be set before or after show().
        titleAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onTitleSelectListener != null) {
                onTitleSelectListener.select(position);
            }
            // A full refresh redraws every title row after each tap, not just the one that was
            // tapped.
            titleAdapter.notifyDataSetChanged();
        });
        // Only this icon is wired to dismiss; outside taps keep the default Dialog behavior
        // because this class does not change it.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 切换标题后刷新集数列表
     */
    public void updateContentData(List<VideoDetailIndexBean> list) {
        // Replaces the grid's entries; positions in later JumpPlayIndexEvent posts refer to this
        // list.
        contentAdapter.setList(list);
    }

    /**
     * Receives the tapped title's index in the constructor list, before the title row is redrawn.
     */
    public interface OnTitleSelectListener {
        void select(int position);
    }
}
