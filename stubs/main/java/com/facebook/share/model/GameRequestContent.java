// Stand-in for the Facebook SDK's game request content (title, message, recipients, action type, object id).
package com.facebook.share.model;

import java.util.List;

public final class GameRequestContent {

	public enum ActionType { SEND, ASKFOR }

	private final Builder builder;

	private GameRequestContent(Builder builder) {
		this.builder = builder;
	}

	public List<String> getRecipients() {
		return builder.recipients;
	}

	public String getObjectId() {
		return builder.objectId;
	}

	public static class Builder {
		private String title;
		private String message;
		private List<String> recipients;
		private ActionType actionType;
		private String objectId;

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setRecipients(List<String> recipients) {
			this.recipients = recipients;
			return this;
		}

		public Builder setActionType(ActionType actionType) {
			this.actionType = actionType;
			return this;
		}

		public Builder setObjectId(String objectId) {
			this.objectId = objectId;
			return this;
		}

		public GameRequestContent build() {
			return new GameRequestContent(this);
		}
	}
}
