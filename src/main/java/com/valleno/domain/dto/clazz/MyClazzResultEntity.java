/*
 * Extends BaseResultEntity with a data payload that splits LiveListEntity items into two lists
 * held by the inner MyClazzData.
 */
package com.valleno.domain.dto.clazz;

import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.live.live2.LiveListEntity;

import java.io.Serializable;
import java.util.List;

public class MyClazzResultEntity extends BaseResultEntity {

	private MyClazzData data;

	public MyClazzData getData() {

		return data;
	}

	public void setData(MyClazzData data) {

		this.data = data;
	}

	/**
	 * A non-static inner class: each instance keeps a hidden reference to an enclosing
	 * MyClazzResultEntity and must be created through one. Java serialization writes that
	 * enclosing object too.
	 */
	public class MyClazzData implements Serializable {

		private List<LiveListEntity> web_live_renew; // 未过期投顾列表
		private List<LiveListEntity> web_live_expire; // 已经过期投顾列表

		public List<LiveListEntity> getWeb_live_renew() {

			return web_live_renew;
		}

		public void setWeb_live_renew(List<LiveListEntity> web_live_renew) {

			this.web_live_renew = web_live_renew;
		}

		public List<LiveListEntity> getWeb_live_expire() {

			return web_live_expire;
		}

		public void setWeb_live_expire(List<LiveListEntity> web_live_expire) {

			this.web_live_expire = web_live_expire;
		}
	}
}
