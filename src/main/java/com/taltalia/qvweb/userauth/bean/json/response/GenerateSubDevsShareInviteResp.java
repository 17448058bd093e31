package com.taltalia.qvweb.userauth.bean.json.response;

import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

/**
 * Reply to "generate-subdevs-share-invitation": the invitation code ("scancode") the invited user
 * accepts with "accept-subdevs-share-invitation".
 */
public class GenerateSubDevsShareInviteResp extends UserAuthComResp {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String scancode;

        public String getScancode() {
            return scancode;
        }
    }
}
