/*
 * Describes one user's membership in a chat room: the room and user ids, the nickname and avatar
 * used in that room, a member type code, an ext string and a status code.
 */
package com.valleno.domain.dto.chat;

public class RoomMember {
	private long roomid;
	private long userid;
	private String room_nickname;
	private String room_avatar;
	private int member_type;
	private String ext;
	private int status;

	/**
	 * Takes arguments in field order; roomid and userid are both long and adjacent, so passing
	 * them swapped compiles silently.
	 */
	public RoomMember(long roomid, long userid, String room_nickname, String room_avatar, int member_type, String ext,
			int status) {
		super();
		this.roomid = roomid;
		this.userid = userid;
		this.room_nickname = room_nickname;
		this.room_avatar = room_avatar;
		this.member_type = member_type;
		this.ext = ext;
		this.status = status;
	}

	/**
	 * Leaves ids and codes at 0 and strings null until the setters run.
	 */
	public RoomMember() {
		super();
	}

	public long getRoomid() {
		return roomid;
	}

	public void setRoomid(long roomid) {
		this.roomid = roomid;
	}

	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public String getRoom_nickname() {
		return room_nickname;
	}

	public void setRoom_nickname(String room_nickname) {
		this.room_nickname = room_nickname;
	}

	public String getRoom_avatar() {
		return room_avatar;
	}

	public void setRoom_avatar(String room_avatar) {
		this.room_avatar = room_avatar;
	}

	public int getMember_type() {
		return member_type;
	}

	public void setMember_type(int member_type) {
		this.member_type = member_type;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
