/*
 * Adapts a list of MessageData items into rows for a ListView, each showing a name, message text,
 * time and an image loaded into a WebView. The list is kept by reference from the constructor.
 * getView reuses row views through a holder stored in each row's tag and rebinds all four parts on
 * every call.
 */
package com.privanex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Messaged_Adapter extends BaseAdapter {
    ArrayList myList = new ArrayList();
    Context context;
    LayoutInflater inflater;
    String gg="https://www.profiles.example/upload/sample.jpg";

    public Messaged_Adapter(Context context, ArrayList data) {
        this.myList=data;
        this.context=context;

        inflater = LayoutInflater.from(context);

    }
    @Override
    public int getCount() {

        return myList.size();
    }
    @Override
    public MessageData getItem(int position) {
        // The list is raw, so every element must be a MessageData; anything else fails the cast
        // with ClassCastException.
        return (MessageData) myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Caches the four child views of one row, so findViewById runs only when the row is first
     * inflated.
     */
    private class MyViewHolder {





        WebView image;
        TextView firstlast,message,messagetime;



        public MyViewHolder(View item) {
            firstlast =  item.findViewById(R.id.firstlast);
            message =  item.findViewById(R.id.textView38);


            messagetime =  item.findViewById(R.id.textView5);




            image =item.findViewById(R.id.fast);

        }

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated without
        // attaching it to the parent, and its holder is stored as the tag. Otherwise the holder is
        // read back from the tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.message_view_profile, parent, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        MessageData md = getItem(position);


        // WebView settings are reapplied on every bind. Initial scale 1 with overview mode and a
        // wide viewport fits the image to the row's width, and JavaScript stays off.
        holder.image.getSettings().setLoadsImagesAutomatically(true);

        holder.image.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        holder.image.setInitialScale(1);

        holder.image.getSettings().setJavaScriptEnabled(false);

        holder.image.getSettings().setLoadWithOverviewMode(true);

        holder.image.getSettings().setUseWideViewPort(true);

        holder.image.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        holder.image.setScrollbarFadingEnabled(false);
        holder.image.loadUrl(md.getImage());
        holder.firstlast.setText(md.getFirstlast());

        holder.message.setText(md.getMessage());

        holder.messagetime.setText(md.getMessagetime());



        return convertView;
    }




}
