// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): the small catalogue the service answers from, and the service itself.
// Answers are posted on the main thread, as the SDK's come back from its server. Pages start at 1.
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class DJXCatalogue implements IDJXService {
    static final List<String> CATEGORIES = Collections.unmodifiableList(Arrays.asList("都市", "古装", "甜宠"));
    static final List<DJXDrama> DRAMAS;

    static {
        List<DJXDrama> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list.add(new DJXDrama(1000 + i, String.format("短剧%02d", i), "", CATEGORIES.get((i - 1) % 3), 20 + 5 * i));
        }
        DRAMAS = Collections.unmodifiableList(list);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<DJXDrama> favourites = new ArrayList<>();

    static DJXDrama find(long id) {
        for (DJXDrama d : DRAMAS) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    private static <T> void answer(IDJXCallback<T> callback, T data) {
        MAIN.post(() -> {
            if (!DJXSdk.isStartSuccess()) {
                callback.onError(new DJXError(-1, "sdk not started"));
            } else {
                callback.onSuccess(data, new DJXOthers());
            }
        });
    }

    private static <T> List<T> page(List<T> all, int page, int count) {
        int from = Math.max(0, (page - 1) * count);
        if (count <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    @Override
    public void requestAllDrama(int page, int count, boolean recommend, IDJXCallback<List<DJXDrama>> callback) {
        answer(callback, page(DRAMAS, page, count));
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        List<DJXDrama> found = new ArrayList<>();
        for (DJXDrama d : DRAMAS) {
            if (d.type.equals(category)) {
                found.add(d);
            }
        }
        answer(callback, page(found, page, count));
    }

    @Override
    public void requestDramaCategoryList(IDJXCallback<List<String>> callback) {
        answer(callback, new ArrayList<>(CATEGORIES));
    }

    @Override
    public void searchDrama(String query, boolean fuzzy, int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        String q = query == null ? "" : query.trim();
        List<DJXDrama> found = new ArrayList<>();
        for (DJXDrama d : DRAMAS) {
            if (!q.isEmpty() && (fuzzy ? d.title.contains(q) : d.title.equals(q))) {
                found.add(d);
            }
        }
        answer(callback, page(found, page, count));
    }

    boolean isFavourite(DJXDrama drama) {
        return favourites.contains(drama);
    }

    /** The player's favourite toggle: adds the drama at the top of the favourites, or takes it out. */
    void favour(DJXDrama drama, boolean on) {
        favourites.remove(drama);
        if (on) {
            favourites.add(0, drama);
        }
    }

    @Override
    public void getFavorList(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        answer(callback, page(favourites, page, count));
    }
}
