/*
 * Reply to a supplier relation request. The top-level class pairs a status code and message with a
 * RelationReqResult that describes the supplier. That supplier carries a two-level tree of scopes:
 * ReqScope entries, each holding ReqScopeChildren, and every entry is flagged by selected. The
 * types only hold data; nothing here reads code to decide which parts are filled.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 关系申请结果集
 */
public class PurchaseRelationReqResult extends Result {
	/**
	 * Supplier details for the reply; null unless set, and nothing ties whether it is present to
	 * the value of code.
	 */
	private RelationReqResult lsResult;
	// reply status: 2 asks for enterprise data, 3 is refused with msg
	private int code;
	private String msg;

	/**
	 * Returns 0 when never set, which matches neither status listed above.
	 */
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * 结果对象
	 */
	public RelationReqResult getLsResult() {
		return lsResult;
	}

	/**
	 * 结果对象
	 */
	public void setLsResult(RelationReqResult lsResult) {
		this.lsResult = lsResult;
	}

	/**
	 * Supplier summary; goodsCount is stored on its own and is not derived from shopPurviewList or
	 * from any goods list.
	 */
	public static class RelationReqResult {
		private int suId;
		private String suTxt;
		private String suName;
		private String suMain;
		// 提示信息
		private String suRequest;
		/**
		 * Kept as a String and only passed through; its format is not checked.
		 */
		private String suAllowCode;
		// 供应商logo地址
		private String suLogo;

		private int goodsCount;//供应商所有商品数
		//经营范围集合
		private List<ReqScope> shopPurviewList;

		public int getGoodsCount() {
			return goodsCount;
		}

		public void setGoodsCount(int goodsCount) {
			this.goodsCount = goodsCount;
		}

		/**
		 * 供应商简介
		 */
		public String getSuTxt() {
			return suTxt;
		}

		/**
		 * 供应商简介
		 */
		public void setSuTxt(String suTxt) {
			this.suTxt = suTxt;
		}

		/**
		 * 供应商主销品种
		 */
		public String getSuMain() {
			return suMain;
		}

		/**
		 * 供应商主销品种
		 */
		public void setSuMain(String suMain) {
			this.suMain = suMain;
		}

		/**
		 * 供应商Id
		 */
		public int getSuId() {
			return suId;
		}

		/**
		 * 供应商Id
		 */
		public void setSuId(int suId) {
			this.suId = suId;
		}

		/**
		 * 提示信息
		 */
		public String getSuRequest() {
			return suRequest;
		}

		/**
		 * 提示信息
		 */
		public void setSuRequest(String suRequest) {
			this.suRequest = suRequest;
		}

		/**
		 * 供应商名称
		 */
		public String getSuName() {
			return suName;
		}

		/**
		 * 供应商名称
		 */
		public void setSuName(String suName) {
			this.suName = suName;
		}

		public String getSuAllowCode() {
			return suAllowCode;
		}

		public void setSuAllowCode(String suAllowCode) {
			this.suAllowCode = suAllowCode;
		}

		/**
		 * 供应商logo地址
		 */
		public String getSuLogo() {
			return suLogo;
		}

		/**
		 * 供应商logo地址
		 */
		public void setSuLogo(String suLogo) {
			this.suLogo = suLogo;
		}

		public List<ReqScope> getShopPurviewList() {
			return shopPurviewList;
		}

		public void setShopPurviewList(List<ReqScope> shopPurviewList) {
			this.shopPurviewList = shopPurviewList;
		}
	}

	/**
	 * Top level of the scope tree. Its children list may be null, and nothing enforces that a
	 * selected parent has selected children, or the reverse.
	 */
	public static class ReqScope implements Serializable {
		/**
		 * A fixed id keeps serialized scopes readable after recompiles; changing it makes earlier
		 * serialized scopes fail to read back.
		 */
		private static final long serialVersionUID = -4900642611122708767L;
		private int spId;
		// 经营范围名称
		private String spName;

		// 子集
		private List<ReqScopeChildren> children;

		// 是否选中(正常是unselected) => true:经营/购买，false:不经营/购买
		private boolean selected;

		/**
		 * Defaults to false, the unselected state, for scopes built without calling setSelected.
		 */
		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		/**
		 * 经营范围子集
		 */
		public List<ReqScopeChildren> getChildren() {
			return children;
		}

		/**
		 * 经营范围子集
		 */
		public void setChildren(List<ReqScopeChildren> children) {
			this.children = children;
		}

		/**
		 * 主键id
		 */
		public int getSpId() {
			return spId;
		}

		/**
		 * 主键id
		 */
		public void setSpId(int spId) {
			this.spId = spId;
		}

		/**
		 * 经营范围名称
		 */
		public String getSpName() {
			return spName;
		}

		/**
		 * 经营范围名称
		 */
		public void setSpName(String spName) {
			this.spName = spName;
		}
	}

	// 经营范围子集
	public static class ReqScopeChildren implements Serializable {
		/**
		 * Leaf scope with the same spId, spName and selected shape as its parent but no further
		 * children, so the tree stops at two levels.
		 */
		private static final long serialVersionUID = 1919334129139119140L;
		private int spId;
		// 经营范围名称
		private String spName;
		// 是否选中(正常是unselected) => true:经营/购买，false:不经营/购买
		private boolean selected;

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		/**
		 * 子集主键id
		 */
		public int getSpId() {
			return spId;
		}

		/**
		 * 子集主键id
		 */
		public void setSpId(int spId) {
			this.spId = spId;
		}

		/**
		 * 子集经营范围名称
		 */
		public String getSpName() {
			return spName;
		}

		/**
		 * 子集经营范围名称
		 */
		public void setSpName(String spName) {
			this.spName = spName;
		}
	}

    /**
     * 营业范围（采购商）
     */
    public static class BusinessScope implements Serializable{
        /**
         * Holds a single suRequest string with the same name as the field in RelationReqResult;
         * the two are separate objects, and nothing copies one into the other.
         */
        private static final long serialVersionUID = 4431853612929159593L;
        private String suRequest;
        /**
         * @return the suRequest
         */
        public String getSuRequest() {
            return suRequest;
        }

        /**
         * @param suRequest the suRequest to set
         */
        public void setSuRequest(String suRequest) {
            this.suRequest = suRequest;
        }
    }
}
