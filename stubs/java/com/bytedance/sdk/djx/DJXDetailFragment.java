// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): the drama player, a plain page with the drama's title, the episode,
// a "next" button and a favourite toggle ("追剧" / "已追剧") that keeps the drama in the service's favourites (getFavorList).
// The first freeSet episodes are open; at a locked one it asks the unlock listener and goes on with the episodes the answer unlocks.
package com.bytedance.sdk.djx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.HashMap;
import java.util.Map;

public class DJXDetailFragment extends Fragment {
    DJXWidgetDramaDetailParams params = DJXWidgetDramaDetailParams.obtain(0);
    private DJXDrama drama;
    private int index;
    private int unlocked;
    private TextView episode;
    private Button favourite;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        episode = new TextView(inflater.getContext());
        Button next = new Button(inflater.getContext());
        next.setText("下一集");
        next.setOnClickListener(v -> play(index + 1));
        favourite = new Button(inflater.getContext());
        favourite.setOnClickListener(v -> {
            if (drama != null) {
                catalogue().favour(drama, !catalogue().isFavourite(drama));
                showFavourite();
            }
        });
        page.addView(episode);
        page.addView(next);
        page.addView(favourite);
        return page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        drama = DJXCatalogue.find(params.dramaId);
        if (drama == null) {
            if (params.listener != null) {
                params.listener.onDJXRequestFail(-2, "no such drama", null);
            }
            return;
        }
        showFavourite();
        unlocked = Math.max(1, params.freeSet);
        play(Math.max(1, params.index));
    }

    private void play(int wanted) {
        if (drama == null || wanted > drama.total) {
            return;
        }
        if (wanted > unlocked) {
            if (params.unlockListener != null) {
                params.unlockListener.unlockFlowStart(drama, info -> {
                    if (!info.cancel && info.id == drama.id && info.lockSet > 0) {
                        unlocked += info.lockSet;
                        play(wanted);
                    }
                }, new HashMap<>());
            }
            return;
        }
        index = wanted;
        if (episode != null) {
            episode.setText(drama.title + " 第" + index + "集/共" + drama.total + "集");
        }
        if (params.listener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("drama_id", drama.id);
            map.put("index", index);
            map.put("title", drama.title);
            map.put("cover_image", drama.coverImage);
            map.put("total", drama.total);
            params.listener.onDJXVideoPlay(map);
        }
    }

    private static DJXCatalogue catalogue() {
        return (DJXCatalogue) DJXSdk.service();
    }

    private void showFavourite() {
        if (favourite != null) {
            favourite.setText(catalogue().isFavourite(drama) ? "已追剧" : "追剧");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        episode = null;
        favourite = null;
    }
}
