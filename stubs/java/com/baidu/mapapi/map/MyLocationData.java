/* Stand-in for Baidu's map SDK (a renderer that can't be had here): my position as the map shows it. */
package com.baidu.mapapi.map;

public class MyLocationData {
	public final double latitude;
	public final double longitude;
	public final float accuracy;
	public final float direction;

	MyLocationData(Builder builder) {
		latitude = builder.latitude;
		longitude = builder.longitude;
		accuracy = builder.accuracy;
		direction = builder.direction;
	}

	public static class Builder {
		double latitude;
		double longitude;
		float accuracy;
		float direction;

		public Builder accuracy(float accuracy) {
			this.accuracy = accuracy;
			return this;
		}

		public Builder direction(float direction) {
			this.direction = direction;
			return this;
		}

		public Builder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(this);
		}
	}
}
