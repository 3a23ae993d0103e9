/*
 * Pages through a fixed set of drawable step pictures, one per page. Slider type 0 uses the five
 * whatsRemovedSteps and any other type uses the four instaSteps. Each page inflates
 * slider_item_faq and loads its drawable through Glide, showing a tenth-size thumbnail first. A
 * link to notification settings is shown on only one page of the first set.
 */
package com.dalbetix.the1app.view.insta;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.utils.IntentUtils;

public class InstaSliderAdapter extends PagerAdapter {

    private Context context;
    private int[] whatsRemovedSteps = {R.drawable.whatsremove_step_1, R.drawable.whatsremove_step_2, R.drawable.whatsremove_step_3, R.drawable.whatsremove_step_4, R.drawable.whatsremove_step_5};
    private int[] instaSteps = {R.drawable.step_1, R.drawable.step_2, R.drawable.step_3, R.drawable.step_4};
    /**
     * Set once in the constructor, so getCount stays 5 for type 0 and 4 for any other type for the
     * adapter's whole life.
     */
    private int[] steps;
    /**
     * Holds the image view of the page inflated most recently, not of the page currently shown.
     */
    ImageView sliderImage;
    private int sliderType = 0;


    public InstaSliderAdapter(Context context, int sliderType) {
        this.context = context;
        this.sliderType = sliderType;
        if (sliderType == 0) {
            this.steps = whatsRemovedSteps;
        } else {
            this.steps = instaSteps;
        }
    }

    @Override
    public int getCount() {
        return steps.length;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false; the page is added to the container inside the try
        // below.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.slider_item_faq, container, false);
        TextView openSettingText = view.findViewById(R.id.tvOpenSetting);
        try {
            sliderImage = view.findViewById(R.id.slider_image_view);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(steps[position]);
            // 0.1f first loads the same drawable at a tenth of its size, shown until the full-size
            // one is ready.
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(sliderImage);
            container.addView(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        openSettingText.setOnClickListener((View v) -> {
            // The link opens notification settings through IntentUtils with this adapter's
            // context.
            IntentUtils.openNotificationSettings(context);
        });
        // The settings shortcut only appears on the third WhatsRemoved step.
        if (sliderType == 0 && position == 2) {
            openSettingText.setVisibility(View.VISIBLE);
        } else {
            openSettingText.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // Each page is keyed by its own root view, so the match is by identity.
        return v == obj;
    }
}
