/*
 * Plays an animation-list drawable frame by frame on an ImageView. The XML is parsed once into
 * (drawable, duration) pairs, then a Runnable that reposts itself shows each frame and schedules
 * the next after that frame's duration, wrapping back to the first. The static isend flag stops
 * every running loop at once. It is never reset here, so it must be false before a start, or the
 * loop ends on its first pass and runs onComplete.
 */
package com.dorrezo.kuaidi.utils;

import android.content.res.XmlResourceParser;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐帧播放 animation-list（小米机型上代替 AnimationDrawable），isend 为 true 时停止
 */
public class Abc {
    public static boolean isend;

    public static void setIsend(boolean b) {
        isend = b;
    }

    public static void animateRawManuallyFromXML(int resourceId, final ImageView imageView, Runnable onStart, final Runnable onComplete) {
        final List<int[]> frames = new ArrayList<>();
        try {
            XmlResourceParser parser = imageView.getContext().getResources().getXml(resourceId);
            // Only <item> start tags count, and a parse error keeps the frames already read.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && parser.getName().equals("item")) {
                    int drawable = 0;
                    // An item that lacks an attribute gets drawable 0 or a duration of 100 ms.
                    int duration = 100;
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        if (parser.getAttributeName(i).equals("drawable")) {
                            drawable = parser.getAttributeResourceValue(i, 0);
                        } else if (parser.getAttributeName(i).equals("duration")) {
                            duration = parser.getAttributeIntValue(i, 100);
                        }
                    }
                    frames.add(new int[]{drawable, duration});
                }
            }
            parser.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (frames.isEmpty()) {
            // With nothing to play, neither onStart nor onComplete runs.
            return;
        }
        if (onStart != null) {
            onStart.run();
        }
        imageView.post(new Runnable() {
            int index = 0;

            @Override
            public void run() {
                if (isend) {
                    if (onComplete != null) {
                        onComplete.run();
                    }
                    return;
                }
                int[] frame = frames.get(index);
                imageView.setImageResource(frame[0]);
                // With 3 frames the index runs 0, 1, 2, 0, … until isend is seen.
                index = (index + 1) % frames.size();
                imageView.postDelayed(this, frame[1]);
            }
        });
    }
}
