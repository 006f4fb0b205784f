/*
 * Models a reply that carries a list of store notices. The outer response holds a nested Body, and
 * Body pairs a StoreNoticeListResult with an int total. getBody and getResult are overridden with
 * the narrower types, so callers read result and total without casting. Body stays null until
 * setBody runs.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.result.StoreNoticeListResult;

public class StoreNoticeResponse extends Response {

	private Body body;

	@Override
	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "StoreNoticeResponse [body=" + body + "]";
	}

	public static class Body extends BodyWithResult {
		private StoreNoticeListResult result;
		// 总数
		private int total;

		/**
		 * Narrows the inherited result type to StoreNoticeListResult, so no cast is needed. It
		 * returns null until setResult is called.
		 */
		@Override
		public StoreNoticeListResult getResult() {
			return result;
		}

		public int getTotal() {
			return total;
		}

		public void setResult(StoreNoticeListResult result) {
			this.result = result;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		@Override
		public String toString() {
			return "Body [result=" + result + "]";
		}

	}

}
