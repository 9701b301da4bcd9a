/*
 * Opens a chat image in the system viewer when tapped, then hides the soft keyboard and the chat
 * screen's input and extra panels. The message content is either a file path or an <img> tag whose
 * path is resolved through the image cache; the adapter's context must be a KFChatActivity, since
 * it is cast to one.
 */
package com.zaltetro.lib.ui.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaltetro.cache.ImageCache;
import com.zaltetro.lib.ui.activity.KFChatActivity;
import com.zaltetro.lib.ui.entity.KFChatEntity;
import com.zaltetro.lib.utils.KFLog;
import com.zaltetro.lib.utils.KFUtils;

import java.io.File;

class ImageClickListener implements View.OnClickListener 
{
	
	final ChatAdapter chatAdapter;
	final KFChatEntity entity;
	
	ImageClickListener(ChatAdapter adapter,KFChatEntity en) 
	{
		chatAdapter = adapter;
		entity = en;
	}

	@Override
	public void onClick(View view)
	{
		File imageFile = new File(entity.getContent());
		
		// image messages carry an <img ...> tag; resolve its path through the image cache
		if(entity.getContent().startsWith("<img"))
		{
			// Drops the first ten and last two characters, e.g. <img src="a.jpg"> yields a.jpg.
			String imagePath = entity.getContent().substring(10, (entity.getContent().length()-2)).trim();
			imageFile = ImageCache.getInstance(chatAdapter.context).getFile(imagePath);
		}
		
		// If the file is missing only a debug log is written and no viewer starts; the keyboard
		// and panels are hidden either way.
		if(imageFile.exists())
		{
			Intent intent = new Intent();      
			intent.setAction("android.intent.action.VIEW");   
			Uri uri = Uri.fromFile(imageFile);      
			intent.setDataAndType(uri, "image/*");   
			chatAdapter.context.startActivity(intent);
		}
		else
		{
			KFLog.d("imageFile not exist");
		}
		
		//隐藏键盘
		KFUtils.showSysSoftKeybord(chatAdapter.context, false);
		
		((KFChatActivity)chatAdapter.context).inputPanel.setVisibility(View.GONE);
		((KFChatActivity)chatAdapter.context).extraPanel.setVisibility(View.GONE);
	}
    
}
