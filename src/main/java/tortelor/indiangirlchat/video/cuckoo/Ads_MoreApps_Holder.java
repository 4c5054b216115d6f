/*
 * Caches the child views of one promoted-app list row so an adapter can bind name and icon without
 * repeated lookups; the constructor resolves each view by ID once.
 */
package tortelor.indiangirlchat.video.cuckoo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Ads_MoreApps_Holder extends RecyclerView.ViewHolder {
    public ImageView appicon, mBorderimg, mAdthumb;
    public TextView appname;
    public LinearLayout rel_cardList;
    public RelativeLayout llmain_ad;

    public Ads_MoreApps_Holder(View itemView) {
        super(itemView);
        appicon = itemView.findViewById(R.id.appicon);
        appname = itemView.findViewById(R.id.appname);
        rel_cardList = itemView.findViewById(R.id.rel_cardList);
        llmain_ad = itemView.findViewById(R.id.llmain_ad);
        mAdthumb = itemView.findViewById(R.id.adthumb);
        // Puts the name view in the selected state, which a TextView set to marquee ellipsizing
        // needs before it scrolls long text.
        appname.setSelected(true);

    }
}
