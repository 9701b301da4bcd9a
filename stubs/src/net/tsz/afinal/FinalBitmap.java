// Stand-in for afinal's FinalBitmap: image loading is handed to Glide.
package net.tsz.afinal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class FinalBitmap {
    private final Context context;

    private FinalBitmap(Context context) {
        this.context = context;
    }

    /**
     * Each call here makes a new instance, while afinal's create hands back one shared instance.
     */
    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    public void display(View imageView, String uri) {
        Glide.with(context).load(uri).into((ImageView) imageView);
    }
}
