// Stand-in for the customer-service chat SDK (com.zaltetro): one chat message. Its content is the text, or for an
// image message <img src="NAME"> with NAME a file of ImageCache.
package com.zaltetro.lib.ui.entity;

public class KFChatEntity {
    private final String content;

    public KFChatEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
