// Stand-in for the Facebook Android SDK: a link to share.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
	public String title;
	public String description;
	public Uri imageUrl;
	public Uri contentUrl;

	public static final class Builder {
		private final ShareLinkContent content = new ShareLinkContent();

		public Builder setContentTitle(String title) {
			content.title = title;
			return this;
		}

		public Builder setContentDescription(String description) {
			content.description = description;
			return this;
		}

		public Builder setImageUrl(Uri imageUrl) {
			content.imageUrl = imageUrl;
			return this;
		}

		public Builder setContentUrl(Uri contentUrl) {
			content.contentUrl = contentUrl;
			return this;
		}

		public ShareLinkContent build() {
			return content;
		}
	}
}
