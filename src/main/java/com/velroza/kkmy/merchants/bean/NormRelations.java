/*
 * Pairs a name and a common name with an ordered list of key/value entries of the nested
 * KeyValueBean type; the strings and the list are null until set, and the getters hand back the
 * stored objects themselves.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class NormRelations implements Serializable {
	private List<NormRelations.KeyValueBean> keyValueBeanList;
	private String nrCommonName;
	private String nrName;

	public List<NormRelations.KeyValueBean> getKeyValueBeanList() {
		return keyValueBeanList;
	}

	public void setKeyValueBeanList(List<NormRelations.KeyValueBean> keyValueBeanList) {
		this.keyValueBeanList = keyValueBeanList;
	}

	public String getNrCommonName() {
		return nrCommonName;
	}

	public void setNrCommonName(String nrCommonName) {
		this.nrCommonName = nrCommonName;
	}

	public String getNrName() {
		return nrName;
	}

	public void setNrName(String nrName) {
		this.nrName = nrName;
	}

	/**
	 * One entry of the list; either string may be null, and nothing here stops two entries from
	 * sharing a key.
	 */
	public static class KeyValueBean implements Serializable {
		private String key;
		private String value;

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

	}
}
