package sdk.base.hm.open;

/**
 * The app's credentials and channel for initInHopeSDK. An app id of -1 means not set.
 */
public class BaseSDKParams {
	/**
	 * Final fields copied from the Builder, so a built object never changes.
	 */
	private final long appID;
	private final String appKey;
	private final String channel;

	private BaseSDKParams(Builder builder) {
		this.appID = builder.appId;
		this.appKey = builder.appKey;
		this.channel = builder.channel;
	}

	public long getAppID() {
		return appID;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getChannel() {
		return channel;
	}

	public static class Builder {
		/**
		 * -1 stays when setAppId is never called; appKey and channel stay null if unset.
		 */
		private long appId = -1;
		private String appKey;
		private String channel;

		public Builder setAppId(long appId) {
			this.appId = appId;
			return this;
		}

		public Builder setAppKey(String appKey) {
			this.appKey = appKey;
			return this;
		}

		public Builder setChannel(String channel) {
			this.channel = channel;
			return this;
		}

		/**
		 * build copies the builder's values without checking them, so missing values pass through
		 * as -1 or null.
		 */
		public BaseSDKParams build() {
			return new BaseSDKParams(this);
		}
	}
}
