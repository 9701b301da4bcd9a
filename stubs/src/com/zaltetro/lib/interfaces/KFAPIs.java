// Stand-in for the customer-service chat SDK (com.zaltetro): the chat service itself is outside this machine, so
// startChat opens the stand-in chat screen (KFChatActivity) where the visitor's own messages are kept; no agent
// answers, so nothing is ever unread.
package com.zaltetro.lib.interfaces;

import android.content.Context;
import android.content.Intent;

import com.zaltetro.lib.ui.activity.KFChatActivity;

public class KFAPIs {

    public static void visitorLogin(Context context) {
        // There is no chat server to log the visitor in to.
    }

    public static int getUnreadMessageCount(String workgroupName, Context context) {
        return 0;
    }

    public static void startChat(Context context, String workgroupName, String chatTitle, String productInfo,
                                 boolean showInput, int cnt, String faqId, String title, boolean showFAQ,
                                 boolean showRobot, String extra) {
        Intent intent = new Intent(context, KFChatActivity.class);
        intent.putExtra("workgroupName", workgroupName);
        intent.putExtra("chatTitle", chatTitle);
        intent.putExtra("showInput", showInput);
        context.startActivity(intent);
    }
}
