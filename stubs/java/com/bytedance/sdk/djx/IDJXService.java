// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): catalogue requests; answers come later on the main thread.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.List;

public interface IDJXService {
    void requestAllDrama(int page, int count, boolean recommend, IDJXCallback<List<DJXDrama>> callback);

    void requestDramaByCategory(String category, int page, int count, IDJXCallback<List<DJXDrama>> callback);

    void requestDramaCategoryList(IDJXCallback<List<String>> callback);

    void searchDrama(String query, boolean fuzzy, int page, int count, IDJXCallback<List<DJXDrama>> callback);

    void getFavorList(int page, int count, IDJXCallback<List<DJXDrama>> callback);

    interface IDJXCallback<T> {
        void onError(DJXError error);

        void onSuccess(T data, DJXOthers others);
    }
}
