/*
 * Binds a list of ListData profiles to list rows, one proposed_view_profile row per entry. getView
 * reuses recycled rows through a holder kept in each row's tag, so the child views are looked up
 * only when a row is first inflated. On each bind it reconfigures the row's WebView and loads the
 * entry's image URL into it. It then copies the entry's text fields into the row's text views.
 */
package com.privanex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class Proposed_Adapter extends BaseAdapter {
    ArrayList<ListData> myList = new ArrayList();
    LayoutInflater inflater;
    Context context;
    String gg = "https://www.appserver.example/upload/photo2020.jpg";


    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * appear on the next count or getView call.
     */
    public Proposed_Adapter(Context context, ArrayList<ListData> myList) {
        this.myList = myList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count follows the list size; an empty list gives no rows.
        return myList.size();
    }

    @Override
    public ListData getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder;
        // A null convertView means no recycled row is available, so a new row is inflated and
        // given a holder; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.proposed_view_profile, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        final ListData currentListData = getItem(position);

        // The WebView settings are applied on every bind, recycled rows included, before the URL
        // is loaded; overview mode together with the wide viewport fits the loaded page to the
        // view's width.
        mViewHolder.image.getSettings().setLoadsImagesAutomatically(true);
        mViewHolder.image.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mViewHolder.image.setInitialScale(1);
        mViewHolder.image.getSettings().setJavaScriptEnabled(true);
        mViewHolder.image.getSettings().setLoadWithOverviewMode(true);
        mViewHolder.image.getSettings().setUseWideViewPort(true);
        // This later call replaces the inside-overlay style set a few lines above, so the
        // scrollbars are drawn outside the content.
        mViewHolder.image.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mViewHolder.image.setScrollbarFadingEnabled(false);
        // The image is loaded as a web page from the entry's URL, so each bind starts a fresh load
        // in the reused WebView.
        mViewHolder.image.loadUrl(currentListData.getImage());
        mViewHolder.firstlast.setText(currentListData.getFirstlast());
        mViewHolder.dob.setText(currentListData.getDob());
        mViewHolder.height.setText(currentListData.getHeight());
        mViewHolder.occupation.setText(currentListData.getOccupation());
        mViewHolder.religion.setText(currentListData.getReligion());
        mViewHolder.community.setText(currentListData.getCommunity());
        mViewHolder.city.setText(currentListData.getCity());
        mViewHolder.status.setText(currentListData.getStatus());



        return convertView;
    }

    private class MyViewHolder {
        TextView firstlast, dob, height,  occupation,  religion,   community, city, status;
        WebView image;
        Button myButton;

        public MyViewHolder(View item) {
            firstlast = (TextView) item.findViewById(R.id.firstlast);
            dob = (TextView) item.findViewById(R.id.dob);
            height = (TextView) item.findViewById(R.id.height);
            // The occupation field is bound to the view whose id is education.
            occupation = (TextView) item.findViewById(R.id.education);
            religion = (TextView) item.findViewById(R.id.religion);
            community=(TextView)item.findViewById(R.id.community);
            city=(TextView)item.findViewById(R.id.city);
            image=(WebView)item.findViewById(R.id.fast);
            status=(TextView)item.findViewById(R.id.textView30);

        }
    }
}
