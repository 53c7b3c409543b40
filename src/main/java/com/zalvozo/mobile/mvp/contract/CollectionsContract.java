/*
 * Contract for choosing collections for a photo. The presenter lists collections for a user and
 * photo, collects or uncollects the photo into a collection, and creates new collections. The
 * ListView gets each result through success and failure callbacks, and a loading dialog can cover
 * slow calls.
 */
package com.zalvozo.mobile.mvp.contract;

import com.zalvozo.mobile.model.bean.CollectBean;
import com.zalvozo.mobile.model.bean.CollectionsBean;
import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.mvp.base.BasePresenter;

public interface CollectionsContract {
    interface ListView<K> extends BaseListView<K> {

        void showLoadingDialog(String msg);

        void hideLoadingDialog();

        /**
         * Besides the echoed position and isCollect, this receives the CollectBean with the
         * updated favorite count and collected flag.
         */
        void onCollectSuccess(int position, boolean isCollect, CollectBean collect);

        void onCollectFailure(String msg);

        void createCollectionSuccess(CollectionsBean collection);

        void createCollectionFailure(String msg);
    }

    /**
     * Uses the raw ListView type, so the item type K is unchecked on the presenter side.
     */
    interface Presenter extends BasePresenter<CollectionsContract.ListView> {

        void getCollectionsList(long userId, long photoId);

        /**
         * The same position, isCollect pair is passed back in onCollectSuccess.
         */
        void doCollect(int position, long photoId, long collectionId, boolean isCollect);

        /**
         * Reports through createCollectionSuccess with the new CollectionsBean, or through
         * createCollectionFailure with a message.
         */
        void createCollection(String title,String desc);

    }
}
