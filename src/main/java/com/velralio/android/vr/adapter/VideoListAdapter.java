/*
 * Supplies list rows for video entries, each showing a title and a poster image loaded through
 * Universal Image Loader. The constructor and setData both replace a null list with an empty one,
 * so getCount and getView never see null, and setData then tells the list to redraw. getView
 * inflates a row only when no recycled view is given and keeps its two child views in a ViewHolder
 * tag, then bindDataToView fills them for the position.
 */
package com.velralio.android.vr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.vr.R;
import com.velralio.android.vr.bean.VrVideoInfo;
import com.velralio.android.vr.ui.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    private Context mContext;
    protected ImageLoader imageLoader;
    private DisplayImageOptions options;
    private List<VrVideoInfo> vrVideoInfos;

    public VideoListAdapter(Context context, List<VrVideoInfo> vrVideoInfos) {
        this.mContext = context;
        this.vrVideoInfos = vrVideoInfos;
        if (this.vrVideoInfos == null) {
            this.vrVideoInfos = new ArrayList<>();
        }
        // Shows the default image while loading and when the URI is empty, and caches each image
        // in memory and on disk.
        this.options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_vr_image).showImageForEmptyUri(R.drawable.default_vr_image).cacheInMemory(true).cacheOnDisk(true).build();
        this.imageLoader = ImageLoader.getInstance();
        // The loader is a shared singleton, so it is initialized with the application context only
        // if nothing has done so yet.
        if (!this.imageLoader.isInited()) {
            this.imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public void setData(List<VrVideoInfo> vrVideoInfos) {
        this.vrVideoInfos = vrVideoInfos;
        if (this.vrVideoInfos == null) {
            this.vrVideoInfos = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.vrVideoInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return this.vrVideoInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not follow an entry when setData changes the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.vr_hotel_video_item, null);
            vh.videoImage = (RoundImageView) convertView.findViewById(R.id.viedo_image);
            vh.VideoName = (TextView) convertView.findViewById(R.id.video_title);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        bindDataToView(vh, position);
        return convertView;
    }

    public void bindDataToView(ViewHolder vh, int position) {
        VrVideoInfo info = this.vrVideoInfos.get(position);
        // A null entry leaves a recycled row showing the text and image it last held.
        if (info != null) {
            vh.VideoName.setText(info.SpaceName);
            this.imageLoader.displayImage(info.PosterImg, vh.videoImage, this.options);
        }
    }

    public class ViewHolder {
        public TextView VideoName;
        public RoundImageView videoImage;
    }
}
