/*
 * Pages a list of banners in an image slider. onBindViewHolder tags the page's ImageView with the
 * banner URL, then either decodes an inline data: URL at once or starts a thread that downloads
 * the picture. The thread posts the result to the main thread through mainHandler, and the tag
 * lets that late result tell whether the view was rebound in the meantime.
 */
package com.dorvodor.ss.mrc.exide.imageSlider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvodor.ss.mrc.exide.databinding.SliderLayoutBinding;
import com.dorvodor.ss.mrc.exide.home.dashboard.BannerImageBean;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The dashboard's banner slider: one page per banner, showing the picture at its ImageUrl (a
 * data: URL, or a web address loaded off the main thread).
 */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {
    private Context context;
    private ArrayList<BannerImageBean> bannerImageList;
    /**
     * Bound to the main looper, so the downloaded bitmap is set on the UI thread, where views may
     * be changed.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SliderAdapter(Context context, ArrayList<BannerImageBean> bannerImageList) {
        this.context = context;
        this.bannerImageList = bannerImageList;
    }

    @Override
    public int getCount() {
        return bannerImageList.size();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        return new SliderAdapterVH(SliderLayoutBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        String imageUrl = bannerImageList.get(position).getImageUrl();
        // Set before the empty check, so even a banner with no URL replaces the old tag. A
        // download still running for an earlier banner on this recycled view then no longer
        // matches.
        viewHolder.binding.myimage.setTag(imageUrl);
        if (imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        if (imageUrl.startsWith("data:")) {
            // Only the text after the first comma is the Base64 payload, as in
            // data:image/png;base64,<payload>. Without a comma, indexOf gives -1 and the whole
            // string is decoded.
            byte[] bytes = Base64.decode(imageUrl.substring(imageUrl.indexOf(',') + 1), Base64.DEFAULT);
            viewHolder.binding.myimage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(imageUrl).openStream()) {
                    // decodeStream gives null when the data is not an image, and that null then
                    // clears the view.
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The page may show another banner by now.
                            if (imageUrl.equals(viewHolder.binding.myimage.getTag())) {
                                viewHolder.binding.myimage.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failed download leaves the page's current image in place.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        final SliderLayoutBinding binding;

        SliderAdapterVH(SliderLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
