/*
 * Wraps a card reader and an APDU command set in one session object that opens and closes the
 * device, verifies and changes the PIN, finds key containers, and runs hash, random, symmetric and
 * RSA/SM2 operations on the card. Status flows through one shared field, commands.lastError: each
 * check helper writes it with setStatus and returns it, so the public methods chain checks with
 * if/else and return that value, with 0 meaning success. Card layout is cached: readAbilityInfo,
 * createFileSystem and readKeyFileCount fill abilityInfo, fileSystem and its key count, and reset
 * or isPinVerified must run them before any key table lookup. loadKeyTable rebuilds a fresh
 * KeyTable from the card for each operation, and findKeySlot maps a caller's key id of up to 40
 * bytes to a slot. Symmetric key handles made by importKey or loadKeyData are kept in keyHandles,
 * and close deletes them from the card before dropping the cached layout.
 */
package com.cyletra.eid.sdk.apdu;

import cn.telvotec.card.util.ApduCommand;
import cn.telvotec.card.util.HexUtil;

import com.cyletra.eid.sdk.abstractReader.CardReader;
import com.cyletra.eid.sdk.data.BoolResult;
import com.cyletra.eid.sdk.data.ByteResult;
import com.cyletra.eid.sdk.data.eiduai.Constants.TEID_ASYMMERTIC_ALG;
import com.cyletra.eid.sdk.data.eiduai.Constants.TEID_CONTAINER_INFO;
import com.cyletra.eid.sdk.data.eiduai.Constants.TEID_END_ORDER;
import com.cyletra.eid.sdk.data.eiduai.Constants.TEID_HASH_ALG;
import com.cyletra.eid.sdk.data.eiduai.Constants.TEID_KEY_TYPE;
import com.cyletra.eid.sdk.data.eiduai.Constants.TEID_PADDING_TYPE;
import com.cyletra.eid.sdk.data.eiduai.Constants.TEID_PUBLIC_KEY;
import com.cyletra.eid.sdk.data.eiduai.Constants.TEID_ROLE;
import com.cyletra.eid.sdk.data.eiduai.Constants.TEID_SYMMERTIC_ALG;
import com.cyletra.eid.sdk.data.eiduai.Constants.TEID_SYMMERTIC_MODE;
import com.cyletra.eid.sdk.data.eiduai.KEY_HANDLE_STRUCT;
import com.cyletra.eid.sdk.data.eiduai.UaiInfo.ABILITY_INFO;
import com.cyletra.eid.sdk.data.eiduai.UaiInfo.IntResult;
import com.cyletra.eid.sdk.data.eiduai.UaiInfo.PinMinMaxLen;
import com.cyletra.eid.sdk.data.eiduai.UaiInfo.PinResult;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

public class CardSession {
	
	public ArrayList<CardProfile.AtrPattern> entries;
	
	protected CardReader reader = null; // lowest level communication adapter
	protected AbstractEidCard commands = null; // APDUs for data and state
	
	// cached state, so we can avoid having to talk to card every time
	private FileSystem fileSystem = null;
	/**
	 * Cached card description. It stays null until readAbilityInfo succeeds, a failed read or
	 * close sets it back to null, and createFileSystem and getAbilityInfo read it.
	 */
	private ABILITY_INFO abilityInfo = null;
	/**
	 * Symmetric key handles created by importKey or cached by loadKeyData with flag bit 1.
	 * findKeyHandle searches this list, deleteKey removes entries from it, and close deletes every
	 * remaining entry from the card.
	 */
	private ArrayList<KEY_HANDLE_STRUCT> keyHandles = new ArrayList<KEY_HANDLE_STRUCT>();
	/**
	 * Cached answer of isPinVerified; it only has meaning while pinChecked is true.
	 */
	private boolean pinValid = false;
	/**
	 * Set once isPinVerified has settled pinValid. verifyPin, changePin and close clear it, so the
	 * next isPinVerified asks the card again instead of using the cache.
	 */
	private boolean pinChecked = false;

	// MISC. HELPERS
	// big-endian int from four bytes
	static int bytesToInt(byte b1, byte b2, byte b3, byte b4) {
		// Example: bytes 0x12, 0x34, 0x56, 0x78 give 0x12345678; masking each byte with 0xFF stops
		// sign extension of bytes above 0x7F.
		return b4 & 0xFF | (b3 & 0xFF) << 8 | (b2 & 0xFF) << 16 | (b1 & 0xFF) << 24;
	}
	// little-endian short from two bytes
	static short bytesToShort(byte lo, byte hi) {
		// Example: lo 0x34 and hi 0x12 give 0x1234. The first argument is the low byte, which is
		// the order the mask record is stored in.
		return (short)(lo & 0xFF | (hi & 0xFF) << 8);
	}
	// and a function for converting from key algorithm to length, in bytes
	private static int keyLengthOf(TEID_ASYMMERTIC_ALG keyAlg_in) {
		int v = 0;

		// SM2 maps to 64 bytes. Any other algorithm value falls through the switch and the method
		// returns 0.
		switch (keyAlg_in) {
			case TEID_ALG_RSA1024: v = 1024 / 8; break;
			case TEID_ALG_RSA1280: v = 1280 / 8; break;
			case TEID_ALG_RSA2048: v = 2048 / 8; break;
			case TEID_ALG_SM2: v =   512 / 8; break;
		}
		return v;
	}
	// find the slot for the key data specified - helps many other commands
	private int findKeySlot(byte[] keyData_in, KeyTable keyTable_inout) {

		int keySlot = -1;

		// Each check writes the shared status, so on a null id or a length outside 1 to 40 the
		// method returns -1 with that status already set.
		if (0 == checkNotNull(keyData_in)) {
			if (0 == checkDataLength(keyData_in.length)) {

				// key data shorter than 40 bytes is zero padded to 40 bytes
				byte[] fullformatKeyData = null;
				// Example: a 16-byte id is copied into a zero-filled 40-byte array, so the
				// comparison always spans the full 40-byte width. An id of exactly 40 bytes leaves
				// fullformatKeyData null and takes the first branch unchanged.
				if (keyData_in.length < 40) {
					fullformatKeyData = new byte[40];
					System.arraycopy(keyData_in, 0, fullformatKeyData, 0, keyData_in.length);
				}

				if (null == fullformatKeyData) {
					// look for a key whose id starts with the key data given
					for (int i = 0; i < keyTable_inout.count; i++) { 
						// In this branch the query is always exactly 40 bytes, since shorter ids
						// were padded and longer ones rejected. The first slot in index order that
						// matches wins, and the search stops at count, so slots past the last used
						// one are never looked at.
						if ((40 == keyData_in.length && HexUtil.equalsPrefix(keyData_in, keyTable_inout.keys[i].keyId, 40)) || // use first 40 bytes of unique data
							(keyTable_inout.keys[i].keyId.length == keyData_in.length && HexUtil.equalsPrefix(keyData_in, keyTable_inout.keys[i].keyId, keyData_in.length))) {
							keySlot = i;
							break;
						}
					}
				} else {
					// look for a key whose id starts with the padded key data
					for (int i = 0; i < keyTable_inout.count; i++) { 
						// The first test compares the zero-padded query over 40 bytes. The second
						// applies only to 40-byte key ids and passes the caller's original length
						// as the number of bytes to compare.
						if (HexUtil.equalsPrefix(fullformatKeyData, keyTable_inout.keys[i].keyId, 40) || // use first 40 bytes of unique data
							(40 == keyTable_inout.keys[i].keyId.length && HexUtil.equalsPrefix(fullformatKeyData, keyTable_inout.keys[i].keyId, keyData_in.length))) {
							keySlot = i;
							break;
						}
					}
				}
			}
		}
		// -1 means no match or bad input; callers pass the result to checkHandle, which turns -1
		// into an error status.
		return keySlot;
	}
	// check that length of data specified is valid
	// make sure status is set correctly
	private long checkDataLength(int length) {
		// Accepted lengths are 1 to 40 bytes, which matches the 40-byte id width that findKeySlot
		// compares.
		if (0 == length || 40 < length) {
			setStatus(3759210502L);
		}
		else {
			setStatus(0);
		}
		// Returns the shared status instead of a local value, the same convention every check
		// helper here follows, so callers can test and then return commands.lastError.
		return commands.lastError;
	}
	// load key table from card info, mask and key data files
	// set count to one past the last slot that the mask marks used, so lookups reach every used slot
	private long loadKeyTable(KeyTable keyTable_inout) {
		ArrayList<Byte> dataAndId_Bytes = new ArrayList<Byte>();
		ArrayList<Byte> mask_Bytes = new ArrayList<Byte>();
		ArrayList<Byte> keyData_Bytes = new ArrayList<Byte>();
		long lastError;

		// Check for other errors
		if (0 != checkCommandsReady()) {
		}
		else if (0 != checkFileSystemReady()) {
		}
		else { 

			// read the card info file, retrying with the whole record on 0x86
			lastError = commands.readRecord(fileSystem.cardInfoFile.ulFileID, 0, 24, dataAndId_Bytes);
			// The low 16 bits cast to a byte equal -122 when the status ends in 0x86. In that case
			// the read is retried with length 0, which asks for the whole record. The same retry
			// pattern follows every readRecord in this class.
			if (0 != lastError && -122 == (byte)(lastError & 0x0000FFFFL)) {
				lastError = commands.readRecord(fileSystem.cardInfoFile.ulFileID, 0, 0, dataAndId_Bytes);
			}
			if (0 != lastError) {}
			else {
				// the 24 card info bytes must be present, their values are not kept
				for (int i = 0; i < 24; i++) { dataAndId_Bytes.get(i); }

				// get mask word from mask file, read the number of keys pointed to by mask, and build keyTable_inout
				lastError = commands.readRecord(fileSystem.abilityFile.ulFileID, 0, 2, mask_Bytes);
				if (0 != lastError && -122 == (byte)(lastError & 0x0000FFFFL)) {
					lastError = commands.readRecord(fileSystem.abilityFile.ulFileID, 0, 0, mask_Bytes);
				}
				if (0 != lastError) {}
				else {
					// The mask is stored little-endian: bytes 0x05, 0x00 give 0x0005, which marks
					// slots 0 and 2 as used.
					keyTable_inout.mask.bits = bytesToShort(mask_Bytes.get(0).byteValue(), mask_Bytes.get(1).byteValue());

					// Each slot takes 60 bytes, so with keyFileCount 8 the first attempt asks for
					// 480 bytes. keyFileCount must already have been read by readKeyFileCount.
					lastError = commands.readRecord(fileSystem.keyDataFile.ulFileID, 0, fileSystem.keyFileCount * 60, keyData_Bytes);
					if (0 != lastError && -122 == (byte)(lastError & 0x0000FFFFL)) {
						lastError = commands.readRecord(fileSystem.keyDataFile.ulFileID, 0, 0, keyData_Bytes);
					}
					if (0 != lastError) {}
					else {
						// from the mask bits, determine which keyTable_inout slots are filled
						int keySlot = 0;
						for (int i = 0; i < fileSystem.keyFileCount; i++) {
							byte[] maskBytes = HexUtil.toBytes(keyTable_inout.mask.bits);
							// The slot bit is 2 to the power i: slot 0 gives 1 and slot 3 gives 8.
							// It is tested against the first byte of the mask's byte form.
							byte[] slotBit = HexUtil.toBytes((int)(Math.pow(2, i)));
							if (0 != (byte)(maskBytes[0] & slotBit[0])) {
								// A used slot is parsed from offset i times 60, so slot 2 starts
								// at byte 120. Unused slots are reset, so any gap below count
								// holds cleared entries rather than parsed data.
								keyTable_inout.keys[i].parse(keyData_Bytes, i * 60);
								keySlot = i + 1;
							}
							else keyTable_inout.keys[i].reset();
						}
						// Example: with slots 0 and 2 used, count becomes 3. Slot 1 is cleared but
						// still inside the range that findKeySlot scans.
						keyTable_inout.count = keySlot;

						setStatus(0);
					}
				}
			}
		}

		// On a failed read the local result is discarded, and the method returns whatever the
		// shared status holds at this point.
		return commands.lastError;
	}

	private long checkKeyAlgAndType(TEID_ASYMMERTIC_ALG keyAlg_in, TEID_KEY_TYPE keyType_in) {
		// SM2 keys are accepted only for signing; RSA keys pass for either key type.
		if (TEID_ASYMMERTIC_ALG.TEID_ALG_SM2 == keyAlg_in && TEID_KEY_TYPE.TEID_SIGN != keyType_in) {
			setStatus(3759210534L);
		}
		else {
			setStatus(0);
		}
		return commands.lastError;
	}
	// checks for supported key type
	private long checkKeyType(TEID_KEY_TYPE keyType) {
		// Null, and any type other than TEID_KEYEX or TEID_SIGN, get the same rejection code.
		if (null == keyType) {
			setStatus(3759210513L);
		}
		else {
			switch (keyType) {
				case TEID_KEYEX: 
				case TEID_SIGN:
					setStatus(0);
					break;
				default: 
					setStatus(3759210513L);
			}
		}
		return commands.lastError;
	}
	private long checkRole(TEID_ROLE role) {
		if (null == role) {
			setStatus(3759210508L);
		}
		else {
			// Only TEID_ROLE_USER passes; every other role, and null, is rejected.
			switch (role) {
				case TEID_ROLE_USER: 
					setStatus(0);
					break;
				default: 
					setStatus(3759210508L);
			}
		}
		return commands.lastError;
	}

	// check that pointer is not null
	// make sure status is set correctly
	private long checkNotNull(Object ptr) {
		if (null == ptr) {
			setStatus(3759210501L);
		}
		else {
			setStatus(0);
		}
		return commands.lastError;
	}
	// check that pin specified is valid
	// make sure status is set correctly
	private long checkPin(String pin_in) {
		// There are two stages. A null or empty PIN fails the first. The digit test runs only if
		// the first stage passed, so "12a4" fails at the second stage.
		if ((null == pin_in) || (0 == pin_in.length())) {
			setStatus(3759210501L);
		}
		else {
			setStatus(0);
		}

		if (0 != commands.lastError) {}
		else if (!HexUtil.isDigits(pin_in)) {
			setStatus(3759210501L);
		}
		else {
			setStatus(0);
		}

		return commands.lastError;
	}
	/**
	 * Builds a PKCS#1 v1.5 block of outLen bytes and appends it to pb_out. On error it sets the
	 * status and returns the code; on success it returns 0 without writing the status.
	 */
	private long addPkcs1Padding(byte[] data, int outLen, TEID_PADDING_TYPE paddingType, ArrayList<Byte> pb_out) {

		int addLen;
		byte[] output = new byte[outLen];
		long lastError;

		if (TEID_PADDING_TYPE.TEID_PADDING_TYPE_1 != paddingType && TEID_PADDING_TYPE.TEID_PADDING_TYPE_2 != paddingType) {
		// invalid padding
			lastError = 3759210547L;
			setStatus(lastError);
		}
		else if (null == data) {
			lastError = 3759210548L;
			setStatus(lastError);
		}
		else if (data.length > outLen - 11) {
		// use output len to determine if there's room for padding
			lastError = 3759210548L;
			setStatus(lastError);
		}
		else {
			Arrays.fill(output, (byte)0);
			// add the pkcs 1 padding needed 
			// 0x00 0x01 [0xFF] 0x00 D A T A, or 0x00 0x02 [random nonzero] 0x00 D A T A
			addLen = ((outLen - data.length) - 3);
			ArrayList<Byte> padding = new ArrayList<Byte>();
			SecureRandom random = new SecureRandom();
			for (int i = 0; i < addLen; i++) {
				byte b = (byte)0xFF;
				if (TEID_PADDING_TYPE.TEID_PADDING_TYPE_2 == paddingType) {
					// A type 2 padding byte is redrawn until it is nonzero. A zero would be taken
					// as the separator by removePkcs1Padding and cut the data short.
					do { b = (byte)random.nextInt(256); } while (0 == b);
				}
				padding.add(b);
			}
			pb_out.add((byte)0x00);

			if (TEID_PADDING_TYPE.TEID_PADDING_TYPE_1 == paddingType) 
			{ pb_out.add((byte)0x01); }
			else 
			{ pb_out.add((byte)0x02); }

			pb_out.addAll(padding);
			pb_out.add((byte)0x00);
			pb_out.addAll(HexUtil.toList(data));

			lastError = 0;
		}

		return lastError;
	}
	/**
	 * Checks the leading 0x00 and the block type byte, then looks for the first zero from index 2
	 * on and appends every byte after it to pb_out.
	 */
	private long removePkcs1Padding(byte[] data, TEID_PADDING_TYPE paddingType, ArrayList<Byte> pb_out) {
		long lastError;

		int i;

		if (TEID_PADDING_TYPE.TEID_PADDING_TYPE_1 != paddingType && TEID_PADDING_TYPE.TEID_PADDING_TYPE_2 != paddingType) {
		// invalid padding
			lastError = 3759210547L;
			setStatus(lastError);
		}
		else if (null == data) {
			lastError = 3759210548L;
			setStatus(lastError);
		}
		else if (0 != data[0]) {
			lastError = 3759210549L;
			setStatus(lastError);
		}
		else if (TEID_PADDING_TYPE.TEID_PADDING_TYPE_1 == paddingType && 1 != data[1] ) {
			lastError = 3759210549L;
			setStatus(lastError);
		}
		else if (TEID_PADDING_TYPE.TEID_PADDING_TYPE_2 == paddingType && 2 != data[1] ) {
			lastError = 3759210549L;
			setStatus(lastError);
		}
		else {
			// Example: 00 01 FF FF 00 AB CD has its separator at index 4, so the output is AB CD.
			for (i = 2; i < data.length; i++ ) {
				if ((byte)0 == data[i]) { // look for the separator after the padding string
					break;
				}
			}
			// If no separator is found, the method returns 53 and nothing is appended to pb_out.
			if (i == data.length) {
			// reached the end without finding the separator
				lastError = 53L;
				setStatus(lastError);
			}
			else {
				for (i++; i < data.length; i++) {
					pb_out.add((byte)(0xFF & data[i]));
				}

				lastError = 0;
			}
		}

		return lastError;
	}
	// containsBytes
	// returns true if the longer byte array contains all the bytes in the smaller array
	// false otherwise
	public static boolean containsBytes(byte[] b1_in, byte[] b2_in)
	{
		// A null or empty array on either side gives false.
		if (null == b1_in || null == b2_in || 0 == b1_in.length || 0 == b2_in.length) return false;

		int bSmall;
		int bBig;
		byte small[];
		byte big[];

		// When the lengths are equal, b1 is taken as the smaller array. The loop then runs once,
		// so the result is plain equality.
		if (b1_in.length > b2_in.length) {bSmall = b2_in.length; bBig = b1_in.length; small = b2_in; big = b1_in;}
		else {bSmall = b1_in.length; bBig = b2_in.length; small = b1_in; big = b2_in;}

		byte[] sub = new byte[bSmall];
		// Slides a window the size of the smaller array across the larger one. Example: for big
		// {1,2,3,4} and small {2,3}, offset 0 fails and offset 1 matches.
		for(int i = 0; i <= bBig - bSmall; i++) {
			System.arraycopy(big, i, sub , 0, bSmall);
			if(Arrays.equals(small, sub)) return true;
		}
		return false;
	}
	/**
	 * This is the only place the shared status is written, and every check and public method
	 * reports through it.
	 */
	private void setStatus(long status_in) { commands.lastError = status_in; }
	// check that integer specified is not zero
	// make sure status is set correctly
	private long checkNonZero(int n) {
		// Unlike the other checks, a nonzero value returns 0 without resetting the status, so
		// whatever status was set earlier stays in place.
		if (0 == n) {
			setStatus(3759210502L);
			return commands.lastError;
		}
		return 0;
	}
	// check that handle specified seems ok
	// make sure status is set correctly
	private long checkHandle(long h) {
		// -1 is the not-found value that findKeySlot returns.
		if (-1 == h) {
			setStatus(3759210515L);
		}
		else {
			setStatus(0);
		}
		return commands.lastError;
	}

	// look for a key handle in stored state based on key algorithm and index
	// make sure status is set correctly
	private KEY_HANDLE_STRUCT findKeyHandle(KEY_HANDLE_STRUCT keyHandle_in) {
		KEY_HANDLE_STRUCT o = null;

		// A handle without an algorithm cannot match any cached entry, so it is rejected at once.
		if (null == keyHandle_in.ulKeyAlg) {
			setStatus(3759210506L);
		}
		else {
			// The first cached entry that either equals the query or has the same algorithm and
			// index is returned. A new handle object with matching fields therefore finds the
			// cached instance.
			for (int i = 0; i < keyHandles.size(); i++) {
				if (keyHandle_in.equals(keyHandles.get(i))) {
					o = keyHandles.get(i);
					setStatus(0);
					break;
				}
				else if ((keyHandle_in.ulKeyAlg == (keyHandles.get(i)).ulKeyAlg)&&
						 (keyHandle_in.ulKeyIndex == (keyHandles.get(i)).ulKeyIndex))
				{
					o = keyHandles.get(i);
					setStatus(0);
					break;
				}
			}
			// If no entry matched, the not-found status is set and null is returned.
			if (null == o) {
				setStatus(3759210506L);
			}
		}
		return o;
	}

	// state

	// create a correct card file sytem object based on ability file information
	private boolean createFileSystem() {
		boolean r = true;

		// abilityInfo must be non-null; the callers shown check for that first. Versions 257 and
		// 259 pick the layout. Any other version returns false without changing the status.
		switch (this.abilityInfo.shFileSystemVer) {
		case 257: 
			this.fileSystem = new FileSystemV257();
			break;
		case 259:
			this.fileSystem = new FileSystemV259();
			break;
		default: 
			r = false;
		}

		return r;
	}
	// get card ability flags
	private long readAbilityInfo() {
		ABILITY_INFO i = new ABILITY_INFO();

		// The card state is read with getState(false) before the ability record is requested.
		if (0 != checkCommandsReady()) {
		}
		else if (0 != commands.getState(false)) {
		}
		else if (0 != commands.getAbilityInfo(i)) {
			// Clearing the cache on failure means getAbilityInfo and createFileSystem never use
			// information from an earlier read.
			abilityInfo = null;
		}
		else {
			abilityInfo = i;
			setStatus(0);
		}

		return commands.lastError;
	}
	// Get the number of key data File (book) on the card
	private long readKeyFileCount() {
		ArrayList<Byte> data = new ArrayList<Byte>();

		if (0 != checkCommandsReady()) {
		}
		else if (0 != commands.getState(false)) {
		}
		else if (0 != checkFileSystemReady()) {
		}
		else {
			// The count is read from the card only while it is -1; otherwise the cached value is
			// kept.
			if (-1 == fileSystem.keyFileCount) {
				long lastError = commands.readRecord(fileSystem.keyCountFile.ulFileID, 0, 1, data);
				if (0 != lastError && -122 == (byte)(lastError & 0x0000FFFFL)) {
					lastError = commands.readRecord(fileSystem.keyCountFile.ulFileID, 0, 0, data);
				}
					
				if (0 != lastError) { return commands.lastError; }

				// An empty record gets a fixed error instead of failing on get(0).
				if (data.size() <= 0) {
					setStatus(3759210497L);
					return commands.lastError;
				}

				// The count is the first byte of the record.
				fileSystem.keyFileCount = data.get(0).byteValue();
			}

			setStatus(0);
		}
		return commands.lastError;
	}

	// created enough state and have reader to work with?
	private long checkReaderReady() {
		if (null == reader) {
			setStatus(3759210499L);
		}
		else {
			setStatus(0);
		}
		return commands.lastError;
	}
	// created enough state and have commands to work with?
	private long checkCommandsReady() {
		if (null == commands) {
			setStatus(3759210499L);
		}
		else {
			setStatus(0);
		}
		return commands.lastError;
	}
	// created enough state and have filesystem in memory to work with?
	private long checkFileSystemReady() {
		if (null == fileSystem) {
			setStatus(3759210533L);
		}
		else {
			setStatus(0);
		}
		return commands.lastError;
	}
	// reader operations avaliable in session

	public final long open() {

		long err = 0;

		if (0 != checkReaderReady()) {
			err = commands.lastError;
		} 
		else {
			// Open device if it is not in working state
			try {
				// A nonzero device state is treated as not ready, so OpenDevice runs only then.
				// Calling open on a device that is already working makes no further reader call.
				err = reader.GetDeviceState();

				if (0 != err) {
					err = reader.OpenDevice();
				}
				if(0 != err){
					setStatus(err);
					err = commands.lastError;
				} 
			} catch (Exception e) {  
				e.printStackTrace();
				setStatus(3759210522L);
				err = commands.lastError;
			}
		}
		return err;
	};
	public final long isPinVerified(BoolResult data_out) {

		long err = 0;
		if (0 != checkReaderReady()) {
			err = commands.lastError;
		}
		else if (0 != checkNotNull(data_out)) {
			err = commands.lastError;
		}
		else if (true == pinChecked) { 
			data_out.data = pinValid;
		}
		else {
			setStatus(0);
			
			// reading state
			if (0 != commands.getState(false)) {
			}
			else if (0 != readAbilityInfo()) {
			}
			else if (null == abilityInfo || !createFileSystem()) {
			}
			else {
				readKeyFileCount(); // its status decides the result below
			}
			
			err = commands.lastError;
			// Full success gives true, and the answer is cached once pinChecked is set below.
			if (0L == err )
			{
				data_out.data = pinValid = true;
			}
			else  if (0x0001L == (0x0000FFFFL & err)
	 			      || 0x0022L == (0x0000FFFFL & err)
	 			      || 3759472640L == (~0x0000FFFFL & err))
			{
				return commands.lastError;
			}
			else 
			{
				// Any other failure is reported as not verified with a success status, and that
				// answer is cached.
				data_out.data = pinValid = false;
				err = 0;
			}
			pinChecked = true;
			
			setStatus(err);
			err = commands.lastError;
		}
		
		return err;
	};
	public final long hash( TEID_HASH_ALG hashType_in, ArrayList<Byte> pbData_in, ByteResult pbHashData_out, int dwDataLen_in) {
		
		long err = 0;

		// Check for other errors
		if (0 != checkCommandsReady()) {
			err = commands.lastError;
		}
		else if (0 != commands.getState(false)) {
			err = commands.lastError;
		}
		else if (0 != checkNotNull(pbHashData_out)) {
			err = commands.lastError;
		}
		else {
			// The data length is passed before the data, in a different order from this method's
			// own parameters.
			err = commands.hash(hashType_in, dwDataLen_in, pbData_in, pbHashData_out );
			if ( 0 != err ) {
				setStatus(err);
				err = commands.lastError;
			}
			else {
				setStatus(0); // no error
				err = commands.lastError;
			}
		}
		return err;
	};
	public final long verifyPin(TEID_ROLE role_in, String pin_in, PinResult pinResult_inout) {
		
		// A local PinResult receives the card's reply, and only one of its fields is copied to the
		// caller.
		PinResult pinResult = new PinResult();
		
		long err = 0;

		ArrayList<Byte> tempBin = new ArrayList<Byte>();
		
		// Check for other errors
	
		if (0 != checkCommandsReady()) { 
			err = commands.lastError;
		}
		else if (0 != checkPin(pin_in)) {
			err = commands.lastError;
		}
		else if (0 != checkRole(role_in)) {
			err = commands.lastError;
		}
		else if (0 != commands.setChannelEnabled(false)) {
			err = commands.lastError;
		}
		else {
			pinResult_inout.iRetryNum = 0;
			pinResult_inout.bIsLock = false;
			
			// Check pin
			err = commands.verifyPin(pin_in, pinResult);
			if( 0 != err ) {
				// When the card reports a lock, only bIsLock is copied and iRetryNum stays 0.
				// Otherwise the retry count is copied and bIsLock stays false.
				if (pinResult.bIsLock) {
					pinResult_inout.bIsLock = pinResult.bIsLock;
				} else {
					pinResult_inout.iRetryNum = pinResult.iRetryNum;
				}
				setStatus(err);
				err = commands.lastError;
			}
			else {
				// Clearing pinChecked makes the next isPinVerified ask the card. The 16 random
				// bytes are fetched and not used, and setStatus(0) follows because getRandom also
				// writes the shared status.
				pinChecked = false;
				getRandom(tempBin, 16);
				setStatus(0);
				err = commands.lastError;
			}			
		}
		return err;
	};
	public final long changePin(TEID_ROLE role_in, String oldPin_in, String newPin_in, PinResult pinResult_inout) {

		long err = 0;
		ArrayList<Byte> tempBin = new ArrayList<Byte>(); 
		
		// Check for other errors
		if (0 != checkCommandsReady()) {
			err = commands.lastError;
		}
		else if (0 != commands.getState(false))
		{
			err = commands.lastError;
		}
		else if (0 != checkPin(oldPin_in)) {
			err = commands.lastError;
		}
		else if (0 != checkPin(newPin_in)) {
			err = commands.lastError;
		}
		else if (0 != checkNotNull(pinResult_inout)) {
			err = commands.lastError;
		}
		else if (0 != checkRole(role_in)) {
			err = commands.lastError;
		}
		else {
			pinResult_inout.iRetryNum = 0;
			pinResult_inout.bIsLock = false;
			
			err = commands.changePin(oldPin_in, newPin_in, pinResult_inout);
			if (err != 0) {
				// The failure status is saved before getRandom, which overwrites the shared
				// status, and is put back afterwards so the caller sees the PIN change error.
				long errorCspNtePinChange = commands.lastError; 
				getRandom(tempBin, 16);
				setStatus( errorCspNtePinChange );
				err = commands.lastError;
			}
			else {
				// Same sequence as in verifyPin: clear the cached PIN answer, fetch 16 unused
				// random bytes, then reset the status that getRandom wrote.
				pinChecked = false;
				getRandom(tempBin, 16);
				setStatus(0);
			}
		}
		return err;
	};
	
	public final long importKey(TEID_SYMMERTIC_ALG keyAlg_in, byte[] exportedKey_in, byte[] keyId_in, TEID_KEY_TYPE keyUsage_in, TEID_END_ORDER endOrder_in, KEY_HANDLE_STRUCT hKey_inout) {

		long s = 0;

		KeyTable keyTable = new KeyTable();
		IntResult keyId = new IntResult();

		int keyIndex;
		TEID_ASYMMERTIC_ALG keyAlg = null;
		short paramIndex = 0;
		ArrayList<Byte> tempBin = new ArrayList<Byte>();
		// Check for other errors
		
		if (0 != checkCommandsReady()) {
			s = commands.lastError;
		}
		else if (0 != commands.getState(false)) {
			s = commands.lastError;
		}
		else if (0 != checkNotNull(hKey_inout)) { 
			s = commands.lastError;
		}
		else if (0 != checkNotNull(exportedKey_in)) { 
			s = commands.lastError;
		}
		else if (0 != checkNotNull(keyAlg_in)) { 
			s = commands.lastError;
		}
		else if (0 != checkNonZero(exportedKey_in.length)) {
			s = commands.lastError;
		}
		else {
			
			// Install symmetric key to card
			for(int i=0; i<exportedKey_in.length; i++){
				tempBin.add(exportedKey_in[i]);
			}
			// Without a key id, computeInteger gets parameter index 0 and TEID_ALG_RSA1024 as its
			// asymmetric algorithm argument, and SM1 keys get 16 zero bytes appended first.
			if (null == keyId_in) {
				if (TEID_SYMMERTIC_ALG.TEID_ALG_SM1 == keyAlg_in) {
					for (int i = 0; i < 16; i++) tempBin.add((byte)0x00);
				}
				s = commands.computeInteger(tempBin, keyAlg_in, 0, endOrder_in, keyId, TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1024);
				if ( 0 != s ) {
					setStatus(s);
					return commands.lastError;
				}
			}
			else {
				// With a key id, the container's slot supplies paramShort2 and encAlg for
				// TEID_KEYEX, or paramShort5 and signAlg for TEID_SIGN.
				if (0 != checkDataLength(keyId_in.length))
				{
					return commands.lastError;
				}
				else if (0 != commands.getState(false)) {
					return commands.lastError;
				}
				else if (0 != loadKeyTable(keyTable)) {
					return commands.lastError;
				}
				else if (0 != checkHandle(keyIndex = findKeySlot(keyId_in, keyTable))) {
					return commands.lastError;
				}
				else { 
					// Get params of the key container for the key usage
					if (TEID_KEY_TYPE.TEID_KEYEX  == keyUsage_in) { paramIndex = keyTable.keys[keyIndex].paramShort2; keyAlg = keyTable.keys[keyIndex].encAlg; } 
					else if (TEID_KEY_TYPE.TEID_SIGN  == keyUsage_in)  { paramIndex = keyTable.keys[keyIndex].paramShort5; keyAlg = keyTable.keys[keyIndex].signAlg; }

					// Check param
					if (null == keyAlg) {
						setStatus(3759210503L);
						return commands.lastError;
					}
					if (0 == paramIndex) {
						setStatus(3759210509L);
						return commands.lastError;
					}

					s = commands.computeInteger( tempBin, keyAlg_in, paramIndex, endOrder_in, keyId, keyAlg );
					if (0 != s) {
						return commands.lastError;
					}

				}

			} 

			// The handle records the symmetric algorithm and the index the card returned in keyId.
			// The same object is cached so that close can delete it later.
			hKey_inout.ulKeyAlg = keyAlg_in;
			hKey_inout.ulKeyIndex = keyId.iResult;

			// Add the created key handle to our cached keyhandles
			this.keyHandles.add(hKey_inout);

			setStatus(0);
			s = commands.lastError;
		}

		return s;
	};
	public final long deleteKey(KEY_HANDLE_STRUCT hKey_in) {
		KEY_HANDLE_STRUCT hKey;

		long lastError;
		IntResult keyId1 = new IntResult();

		// Check for other errors	
		if (0 != checkCommandsReady()) {
			lastError = commands.lastError;
		}
		else if (0 != commands.getState(false)) {
			lastError = commands.lastError;
		}
		else if (null == (hKey = findKeyHandle(hKey_in))) {
			lastError = commands.lastError; 
		}
		else {

			// Get KID
			keyId1.iResult = (int)(hKey.ulKeyIndex);
			ArrayList<Byte> tempBin = new ArrayList<Byte>();
			if (0 != commands.computeInteger(tempBin, TEID_SYMMERTIC_ALG.TEID_ALG_0XFF, 0, TEID_END_ORDER.TEID_SMALL_ORDER, keyId1, TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1024 )) {
				lastError = commands.lastError;
			}
			else
			{
				// Delete key from cached keyhandles
				this.keyHandles.remove(hKey_in);

				setStatus(0);
				lastError = commands.lastError;
			}
		}
		return lastError;					
	};
	public final long symmetricEncrypt(KEY_HANDLE_STRUCT hKey_in, TEID_SYMMERTIC_MODE symmMode_in, byte[] iv_in, byte[] dataToEncrypt_in, ArrayList<Byte> encryptedData_out) {
		// The default of 16 is replaced by the switch below, which also rejects algorithms it does
		// not list.
		int requiredBlockSize = 16;
		
		long lastError;
		
		// Check for other errors
		if (0 != checkCommandsReady()) {
			lastError = commands.lastError; 
		}
		else if (0 != commands.getState(false)) {
			lastError = commands.lastError; 
		}
		else if ((null == dataToEncrypt_in) || (null == encryptedData_out)) {
			setStatus(3759210501L);
			lastError = commands.lastError;
		}
		else if (0 == dataToEncrypt_in.length) {
			setStatus(3759210501L);
			lastError = commands.lastError;
		}
		else if (null == findKeyHandle(hKey_in)) {
			setStatus(3759210506L);
			lastError = commands.lastError;
		}
		else {
			// Check for block size of the key algorithm
			switch(hKey_in.ulKeyAlg) {
				case TEID_ALG_SM1:
				case TEID_ALG_SM1_16:
				case TEID_ALG_SSF33:
				case TEID_ALG_AES:
					requiredBlockSize = 16; break;
				case TEID_ALG_SMS4: 
					requiredBlockSize = 16; break;
				case TEID_ALG_DES:
				case TEID_ALG_TDES:
				case TEID_ALG_TDES_192:
					requiredBlockSize = 8; break;
				default:
					setStatus(3759210503L);
					return commands.lastError; 
			}

			// Check for IV, only ECB and CBC are supported
			switch(symmMode_in) {
				// ECB must come with no IV. CBC needs an IV of exactly one block, such as 8 bytes
				// for TDES. Any other mode is rejected.
				case TEID_MODE_ECB : if(null!=iv_in) { setStatus(3759210505L); return commands.lastError; } break;
				case TEID_MODE_CBC : if((null==iv_in) || (iv_in.length != requiredBlockSize)) {setStatus(3759210505L); return commands.lastError; } break;
				default: setStatus(3759210507L); return commands.lastError;
			}

			// key number is passed with an offset of 0x80000000
			int logicalKeyNumber = (int)(-2147483648L + hKey_in.ulKeyIndex);

			lastError = commands.symmetricCrypt(logicalKeyNumber, symmMode_in, HexUtil.toList(iv_in), hKey_in.ulKeyAlg, HexUtil.toList(dataToEncrypt_in), encryptedData_out);
			if (0 != lastError) {
				setStatus(lastError);
				lastError = commands.lastError;
			}
			else {
				setStatus(0);
				lastError = commands.lastError;
			}
		}

		return lastError;
	};
	/**
	 * Applies the same checks as symmetricEncrypt in the same order; only the card command
	 * differs.
	 */
	public final long symmetricDecrypt(KEY_HANDLE_STRUCT hKey_in, TEID_SYMMERTIC_MODE symmMode_in, byte[] iv_in, byte[] encryptedData_in, ArrayList<Byte> decryptedData_out) {
		int requiredBlockSize = 16;
		
		long lastError;
		
		// Check for other errors
		if (0 != checkCommandsReady()) {
			lastError = commands.lastError; 
		}
		else if (0 != commands.getState(false)) {
			lastError = commands.lastError; 
		}
		else if ((null == encryptedData_in) || (null == decryptedData_out)) {
			setStatus(3759210501L);
			lastError = commands.lastError;
		}
		else if (0 == encryptedData_in.length) {
			setStatus(3759210501L);
			lastError = commands.lastError;
		}
		else if (null == findKeyHandle(hKey_in)) {
			setStatus(3759210506L);
			lastError = commands.lastError;
		}
		else {
			// Check for block size of the key algorithm
			switch(hKey_in.ulKeyAlg) {
				case TEID_ALG_SM1:
				case TEID_ALG_SM1_16:
				case TEID_ALG_SSF33:
				case TEID_ALG_AES:
					requiredBlockSize = 16; break;
				case TEID_ALG_SMS4: 
					requiredBlockSize = 16; break;
				case TEID_ALG_DES:
				case TEID_ALG_TDES:
				case TEID_ALG_TDES_192:
					requiredBlockSize = 8; break;
				default:
					setStatus(3759210503L);
					return commands.lastError; 
			}

			// Check for IV, only ECB and CBC are supported
			switch(symmMode_in) {
				case TEID_MODE_ECB : if(null!=iv_in) { setStatus(3759210505L); return commands.lastError; } break;
				case TEID_MODE_CBC : if((null==iv_in) || (iv_in.length != requiredBlockSize)) {setStatus(3759210505L); return commands.lastError; } break;
				default: setStatus(3759210507L); return commands.lastError;
			}

			// key number is passed with an offset of 0x80000000
			int logicalKeyNumber = (int)(-2147483648L + hKey_in.ulKeyIndex);

			lastError = commands.symmetricDecrypt(logicalKeyNumber, symmMode_in, HexUtil.toList(iv_in), hKey_in.ulKeyAlg, HexUtil.toList(encryptedData_in), decryptedData_out);
			if (0 != lastError) {
				setStatus(lastError);
				lastError = commands.lastError;
			}
			else {
				setStatus(0);
				lastError = commands.lastError;
			}
		}

		return lastError;
	};

	// Load key data
	public final long loadKeyData(KEY_HANDLE_STRUCT hKey_in, ArrayList<Byte> keyData_in, int flags_in) {
		
		KEY_HANDLE_STRUCT hKey;
		long lastError = 0;

		if (0 != checkCommandsReady()) {
			lastError = commands.lastError; 
		}
		else if (0 != commands.getState(false)) {
			lastError = commands.lastError; 
		}
		else if (0 != checkNotNull(hKey_in)) {
			lastError = commands.lastError;
		}
		else if (0 != checkNotNull(keyData_in)) {  
			lastError = commands.lastError;
		}
		else {

			// Flags 0 require an existing cached handle. Bit 1 caches a copy without any check, so
			// close will delete it later. Any other flag value does neither.
			if (0 == flags_in) { // No flags
				if (null == findKeyHandle(hKey_in)) { 
					setStatus(3759210506L);
					return commands.lastError;
				}
			}
			else if ((flags_in & 1)>0) {
				// keep a copy of the key handle in the cache
				hKey = new KEY_HANDLE_STRUCT();
				hKey.ulKeyAlg = hKey_in.ulKeyAlg;
				hKey.ulKeyIndex = hKey_in.ulKeyIndex;
				keyHandles.add(hKey);
			}

			// check to see if algorithm handle was set
			if (null == hKey_in.ulKeyAlg) {
				setStatus(3759210503L);
				lastError = commands.lastError;
			}
			else {
				// The key index is passed without the 0x80000000 offset that symmetricEncrypt and
				// symmetricDecrypt add.
				long err = commands.symmetricInit((int)(hKey_in.ulKeyIndex), hKey_in.ulKeyAlg , keyData_in);
				// On success the local 0 is returned and the shared status is not reset.
				if (0 != err) {
					setStatus(err);
					lastError = commands.lastError;
				}
			}

		}
		return lastError;
	};

	public final long getAbilityInfo(ABILITY_INFO abilityInfo_out) {
		long err = 0;
		
		if (0 != checkReaderReady()) {
			err = commands.lastError;
		}
		else if (0 != checkNotNull(abilityInfo_out)) {
			err = commands.lastError;
		}
		else {
			// Only the cached copy is read; the card is never queried. isPinVerified or reset must
			// have filled it first.
			if (null == abilityInfo) {
				setStatus(3759210531L);
				err = commands.lastError;
			}
			else
			{
				setStatus(0);
				err = commands.lastError;
			}
			if (0 != err) {
				
			}
			else
			{
				// Arrays are copied into the caller's existing arrays, which must be at least as
				// long as the cached ones. Scalar fields are assigned directly.
				abilityInfo_out.asymmetricItems = abilityInfo.asymmetricItems;
				abilityInfo_out.hashItems = abilityInfo.hashItems;
				System.arraycopy( abilityInfo.idCarrier, 0, abilityInfo_out.idCarrier, 0, abilityInfo.idCarrier.length);
				System.arraycopy( abilityInfo.issuerOrg, 0, abilityInfo_out.issuerOrg, 0, abilityInfo.issuerOrg.length);
				System.arraycopy( abilityInfo.reserved, 0, abilityInfo_out.reserved, 0, abilityInfo.reserved.length);
				abilityInfo_out.shChipVer = abilityInfo.shChipVer;
				abilityInfo_out.shCosVer = abilityInfo.shCosVer;
				abilityInfo_out.shDllVer = abilityInfo.shDllVer;
				abilityInfo_out.shFileSystemVer = abilityInfo.shFileSystemVer;
				abilityInfo_out.shJavaVer = abilityInfo.shJavaVer;
				abilityInfo_out.symmetricItems = abilityInfo.symmetricItems;
				abilityInfo_out.shOfflineFlag = abilityInfo.shOfflineFlag;
				abilityInfo_out.shUserAsymAlgType = abilityInfo.shUserAsymAlgType;
			}
			
		}
		return err;

	};	
	public final long getPinMinMaxLen(PinMinMaxLen minMaxResult_inout) {
		
		long err = 0;
		
		// Check for other errors
		if (0 != checkCommandsReady()) {
			err = commands.lastError; 
		}
		else if (0 != checkNotNull(minMaxResult_inout.ulMin)) {
			err = commands.lastError;
		}
		else if (0 != checkNotNull(minMaxResult_inout.ulMax)) {
			err = commands.lastError;
		}
		else {
			
			// Success is judged from commands.lastError after the call, not from a return value.
			commands.getPinLengthLimits(minMaxResult_inout);
			if (0 != commands.lastError){
				err = commands.lastError;
			}
			else {
				setStatus(0);
				err = commands.lastError;
			}
		}

		
		return err;
	};
	public final long getRandom(ArrayList<Byte> randNum, int rand_len_in) {
		long err = 0;
		
		int rand_req_bytes;
		if (0 != checkCommandsReady()) {
			err = commands.lastError;
		}
		else if (0 != commands.getState(false)) {
			err = commands.lastError; 
		}
		else if (null != randNum) {	
			// This counts 8-byte requests. Example: rand_len_in 20 gives 3 requests, 24 bytes, and
			// the first 20 are kept; 16 gives 2 requests.
			rand_req_bytes = (0 != rand_len_in % 8) ? (rand_len_in / 8 + 1) : (rand_len_in / 8);
	
			ArrayList<Byte> rand = new ArrayList<Byte>();
			
			for (int i = 0; i < rand_req_bytes; i++ ) {
				// Each request asks the card for 8 bytes into rand; any failure returns at once.
				err = commands.getRandomData(8, rand);
				if (0 != err) {
					return commands.lastError;
				}
			}

			// Only return rand_len_in bytes
			for(int i = 0; i < rand_len_in; i++) {
				randNum.add(rand.get(i));
			}
			setStatus(0);
			err = commands.lastError;
		}
		else {
			// A null output list is rejected.
			setStatus(3759210501L);
			err = commands.lastError;
		}
		
		return err;
	};
	public final long sendApdu(byte[] apdu_in, ByteResult ou_recv_data, ByteResult ou_sw) {
		
		long err = 0;
		int sw1sw2 = 0;

		// Check for other errors
		if (0 != checkNotNull(apdu_in)) {
			err = commands.lastError;
		}
		else if (0 == apdu_in.length) {
			// An empty APDU is rejected with the same length code that checkDataLength uses.
			setStatus(3759210502L);
			err = commands.lastError;
		}
		else if (0 != checkReaderReady()) {
			err = commands.lastError;
		}
		else {
			// The raw bytes are wrapped in an ApduCommand of the EID smart card type, and its byte
			// form is what goes to the reader.
			ApduCommand apdu = new ApduCommand(apdu_in.length, ApduCommand.Type.EID_SMART_CARD);
			apdu.setData(apdu_in);

			err = reader.SendApdu(apdu.toBytes(), ou_recv_data, ou_sw);

			// if apdu succeeds, err will be 0
			if (0 != err) {
				setStatus(err);
				err = commands.lastError;
			}
			else {
				// The two status word bytes are read as an int; 0x9000 means success.
				sw1sw2 = HexUtil.bytesToInt(ou_sw.arrData);
				if (0x9000 != sw1sw2) {  // convert the status word to an error code
					// Other status words become 0xE010 in the upper half: 0x6A82 becomes
					// 0xE0106A82.
					setStatus(sw1sw2 | 0xE0100000L);
					err = commands.lastError;
				}
				else { // command is succeed
					setStatus(0);
					err = commands.lastError;
				}
			}
		}

		return err;
	};

	// return info (keys, signing, etc that are allowed) for key container ID specified
	public final long getContainerInfo(byte[] keyData_in, TEID_CONTAINER_INFO containerInfo_out) {
		
		KeyTable keyTable = new KeyTable();
		int slot;	

		long err = 0;
		
		if (0 != checkCommandsReady()) {
			err = commands.lastError; 
		}
		else if (0 != commands.getState(false)) {
			err = commands.lastError; 
		}
		else if (0 != checkNotNull(keyData_in)) {
			err = commands.lastError;
		}
		else if (0 != checkNotNull(containerInfo_out)) {
			err = commands.lastError; 
		}
		else if (0 != checkDataLength(keyData_in.length)) {
			err = commands.lastError;  
		}
		else if (0 != loadKeyTable(keyTable)) {
			err = commands.lastError; 
		}
		// Use the specified unique data to find the slot in key table
		else if (0 != checkHandle(slot = findKeySlot(keyData_in, keyTable))) {
			err = commands.lastError;
		}
		else { 
			// Copies the container's exchange and signing algorithms and its flag bits from the
			// matched slot.
			containerInfo_out.ulKeyExAlg = keyTable.keys[slot].encAlg;
			containerInfo_out.ulSignAlg = keyTable.keys[slot].signAlg;
			containerInfo_out.ulFlags = keyTable.keys[slot].keyBits;
			
			setStatus(0);
			err = commands.lastError;
		}
		return err;
	};
	public final long getPublicKey(byte[] keyData_in, TEID_KEY_TYPE keyType_in, TEID_PUBLIC_KEY publicKey_out) {
		
		KeyTable keyTable = new KeyTable();
		int slot;	
		short paramIndex = -1;
		TEID_ASYMMERTIC_ALG keyAlg = null;
		
		long err = 0;
		
		if (0 != checkCommandsReady()) {
			err = commands.lastError; 
		}
		else if (0 != commands.getState(false)) {
			err = commands.lastError; 
		}
		else if (0 != checkNotNull(keyData_in)) {
			err = commands.lastError;				
		}
		else if (0 != checkNotNull(publicKey_out)) {
			err = commands.lastError; 
		}
		else
		{							
			// The output is reset first, so it is left cleared if any check below fails.
			publicKey_out.reset();

			if (0 != checkDataLength(keyData_in.length)) {
				err = commands.lastError; 
			}
			else if (0 != checkKeyType(keyType_in)) {
				err = commands.lastError;						
			}
			else if (0 != loadKeyTable(keyTable)) {
				err = commands.lastError; 
			}
			// Use the specified unique data to find the slot in key table
			else if (0 != checkHandle(slot = findKeySlot(keyData_in, keyTable))) {
				err = commands.lastError;
			}
			else 
			{ 
				// The public parts come from paramShort3 and paramShort6; importKey and
				// rsaPrivateOperation use paramShort2 and paramShort5.
				if (TEID_KEY_TYPE.TEID_KEYEX == keyType_in) { paramIndex = keyTable.keys[slot].paramShort3 ; keyAlg = keyTable.keys[slot].encAlg;} 
				else if (TEID_KEY_TYPE.TEID_SIGN == keyType_in)  { paramIndex = keyTable.keys[slot].paramShort6; keyAlg = keyTable.keys[slot].signAlg;}

				// Check param
				if (0 == paramIndex) {
					setStatus(3759210509L);
					err = commands.lastError;
				}
				else {
					ArrayList<Byte> tempBin = new ArrayList<Byte>();
					err = commands.exportPublicKey(keyAlg, paramIndex, publicKey_out, 0, null, null, null, tempBin);
					if (0 != err) {
						err = commands.lastError; 
					}
					else {				
						// The algorithm is stored in the result only after the export succeeds.
						publicKey_out.ulAlg = keyAlg;	
						setStatus(0);
						err = commands.lastError;					
					}
				}
			}
		}
		return err;
	};
	// read the DER encoded object stored for the key container and key type specified
	public final long readDerObject(byte[] keyData_in, TEID_KEY_TYPE keyType_in, ArrayList<Byte> data_out) {

		KeyTable keyTable = new KeyTable();
		ArrayList<Byte> header = new ArrayList<Byte>();
		int slot;
		short fileId;
		int totalLen;

		long err = 0;

		if (0 != checkCommandsReady()) {
			err = commands.lastError;
		}
		else if (0 != commands.getState(false)) {
			err = commands.lastError;
		}
		else if (0 != checkNotNull(keyData_in)) {
			err = commands.lastError;
		}
		else if (0 != checkDataLength(keyData_in.length)) {
			err = commands.lastError;
		}
		else if (0 != checkKeyType(keyType_in)) {
			err = commands.lastError;
		}
		else if (0 != loadKeyTable(keyTable)) {
			err = commands.lastError;
		}
		else if (0 != checkHandle(slot = findKeySlot(keyData_in, keyTable))) {
			err = commands.lastError;
		}
		else {
			// The object's file id is paramShort1 for TEID_KEYEX or paramShort4 for TEID_SIGN; 0
			// means there is no object.
			if (TEID_KEY_TYPE.TEID_KEYEX == keyType_in) { fileId = keyTable.keys[slot].paramShort1; }
			else if (TEID_KEY_TYPE.TEID_SIGN == keyType_in) { fileId = keyTable.keys[slot].paramShort4; }
			else { fileId = -1; }

			if (0 == fileId) {
				setStatus(3759210509L);
				err = commands.lastError;
			}
			else {
				// read the tag and length bytes first
				err = commands.readRecord(fileId, 0, 8, header);
				if (0 != err && -122 == (byte)(err & 0x0000FFFFL)) {
					err = commands.readRecord(fileId, 0, 8, header);
				}
				if (0 != err) {
					err = commands.lastError;
				}
				else {
					// long form DER length: number of length bytes in the low 7 bits
					if (0 != (header.get(1).byteValue() & 0x80)) {
						int lenBytes = header.get(1).byteValue() & 0x7F;
						if (lenBytes < 0) {
							lenBytes += 256;
						}
						if (lenBytes <= 8) {
							// Long form: 0x82 0x01 0x2C gives lenBytes 2 and a total of 2 + 2 +
							// 0x012C = 304 bytes, header included.
							totalLen = lenBytes + 2;
							for (int i = 0; i < lenBytes; i++) {
								totalLen += (header.get(i + 2).byteValue() < 0 ? header.get(i + 2).byteValue() + 256
										: (int) header.get(i + 2).byteValue()) << (lenBytes - i - 1) * 8;
							}
						}
						else {
							// More than 8 length bytes sets the total to 0, which checkNonZero
							// then rejects.
							totalLen = 0;
						}
					}
					else {
						totalLen = (header.get(1).byteValue() & 0x7F) + 2;
					}

					if (0 != checkNonZero(totalLen)) {
						err = commands.lastError;
					}
					else {
						// The whole object, header included, is read into data_out.
						err = commands.readRecord(fileId, 0, totalLen, data_out);
						if (0 != err && -122 == (byte)(err & 0x0000FFFFL)) {
							err = commands.readRecord(fileId, 0, 0, data_out);
						}
						if (0 != err) {
							err = commands.lastError;
						}
						else {
							setStatus(0);
							err = commands.lastError;
						}
					}
				}
			}
		}
		return err;
	};
	public final long rsaPublicOperation(byte[] keyData_in, boolean encrypt_in, TEID_KEY_TYPE keyType_in, ArrayList<Byte> pbData_in, ArrayList<Byte> pbHashData_out) {
		
		KeyTable keyTable = new KeyTable();
		int slot;	
		short paramIndex;
		TEID_ASYMMERTIC_ALG keyAlg = TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1024;
		ArrayList<Byte> LocalData = new ArrayList<Byte>();
		ArrayList<Byte> Data = new ArrayList<Byte>();
		ArrayList<Byte> paddingData = new ArrayList<Byte>();
		ArrayList<Byte> dataUnPadded = new ArrayList<Byte>();
		int key_size = 0;
		byte[] dataToSend;
		byte[] result;

		long err = 0;
		if (0 != checkCommandsReady()) {
			err = commands.lastError; 
		}
		else if (0 != commands.getState(false)) {
			err = commands.lastError; 
		}
		else if (0 != checkNotNull(pbData_in)) {
			err = commands.lastError;
		}		
		else if (0 != checkNotNull(pbHashData_out)) {
			err = commands.lastError;
		}
		else if (0 != loadKeyTable(keyTable)) { // load the file about key
			err = commands.lastError; 
		}
		else { 

			// With no key id, parameter index 0 is used with the default TEID_ALG_RSA1024 and no
			// slot lookup.
			if (null == keyData_in) {
				paramIndex = 0;
			}
			else
			{
				if (0 != checkDataLength(keyData_in.length))  {
					return commands.lastError; 
				}
				if (0 != checkHandle(slot = findKeySlot(keyData_in, keyTable)))  {
					return commands.lastError; 
				}
				if (0 != checkKeyType(keyType_in)) {
					return commands.lastError;
				}
				// The public key parameters are paramShort3 for TEID_KEYEX and paramShort6 for
				// TEID_SIGN.
				if (TEID_KEY_TYPE.TEID_KEYEX == keyType_in) { paramIndex = keyTable.keys[slot].paramShort3; keyAlg = keyTable.keys[slot].encAlg;} 
				else if (TEID_KEY_TYPE.TEID_SIGN  == keyType_in)  { paramIndex = keyTable.keys[slot].paramShort6; keyAlg = keyTable.keys[slot].signAlg; }
				else { paramIndex = -1; }
				if (0 != checkKeyAlgAndType(keyAlg, keyType_in)) {
					return commands.lastError; 
				}
			}

			// Check param
			if (null == keyAlg) {
				// A slot without an algorithm for the requested type ends here.
				setStatus(3759210513L);
				err = commands.lastError;
			}
			else 
			{
				Data.addAll(pbData_in);
				// The key size is in bytes, so TEID_ALG_RSA2048 gives 256.
				key_size = keyLengthOf(keyAlg);

				// RSA data shorter than the key is padded with block type 2 when encrypting
				if ((TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1024 == keyAlg || TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1280 == keyAlg || TEID_ASYMMERTIC_ALG.TEID_ALG_RSA2048 == keyAlg)
						&& encrypt_in && pbData_in.size() < key_size) {
					// RSA data shorter than the key is padded to the full key size with random
					// type 2 bytes. Data of key size or longer is sent as it is, and SM2 data is
					// never padded.
					err = addPkcs1Padding(HexUtil.toBytes(pbData_in), key_size, TEID_PADDING_TYPE.TEID_PADDING_TYPE_2, paddingData);
					if(0 != err) { 
						setStatus(err); 
						return commands.lastError;
					}
					dataToSend = HexUtil.toBytes(paddingData);
				}
				else {
					dataToSend = HexUtil.toBytes(pbData_in);
				}

				// compute
				if (0 != commands.asymmetricSign( keyAlg, paramIndex, HexUtil.toList(dataToSend), LocalData )) {
					err = commands.lastError; 
				}
				else { 
					// a full RSA block is stripped of block type 1 padding when decrypting
					if ((TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1024 == keyAlg || TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1280 == keyAlg || TEID_ASYMMERTIC_ALG.TEID_ALG_RSA2048 == keyAlg)
							&& !encrypt_in && pbData_in.size() == key_size) {
						// When decrypting a full block, any unpadding failure is reported with one
						// fixed status, whatever code removePkcs1Padding returned.
						if (0 != removePkcs1Padding(HexUtil.toBytes(LocalData), TEID_PADDING_TYPE.TEID_PADDING_TYPE_1, dataUnPadded)) { 
							setStatus(3759210504L);
							return commands.lastError;
						}
						result = HexUtil.toBytes(dataUnPadded);
					}
					else {
						result = HexUtil.toBytes(LocalData);
					}
					// Result bytes are appended to the caller's list.
					for (int i = 0; i < result.length; i++) {
						pbHashData_out.add(result[i]);
					}
					setStatus(0);
					err = commands.lastError;
				}
			}
		}

		return err;
	};

	public final long getKeyData(byte[][] keyData_out) { // copies the 40 byte key ids of 8 slots
		
		KeyTable keyTable = new KeyTable();
		int i;
		int j;

		long err = 0;
		
		if (0 != checkCommandsReady()) {
			err = commands.lastError; 
		}
		else if (0 != commands.getState(false)) {
			err = commands.lastError; 
		}
		else if (0 != checkNotNull(keyData_out)) {
			err = commands.lastError;
		}
		else if (0 == loadKeyTable(keyTable)) {
			try {
				// The caller's array must be at least 8 by 40. Unused slots are copied as well,
				// with their reset contents. An out-of-range index on either side becomes a fixed
				// status.
				for (i = 0; i < 8; i++) { 
					for (j = 0; j < 40; j++) {
						keyData_out[i][j] = keyTable.keys[i].keyId[j];
					}
				}
			}
			catch(ArrayIndexOutOfBoundsException e)
			{
				setStatus(3759210524L);
				return commands.lastError;
			}

			setStatus(0);
			err = commands.lastError;

		}
		else {
			err = commands.lastError; 
		}
		
		return err;
	};
	public final long getDeviceState() {
		// Calls the reader directly, without any check and without touching the shared status.
		return reader.GetDeviceState();
	}
	public final long rsaPrivateOperation(byte[] keyData_in, boolean encrypt_in, TEID_KEY_TYPE keyType_in, ArrayList<Byte> pbData_in, ArrayList<Byte> pbHashData_out) {
		
		TEID_ASYMMERTIC_ALG keyAlg = TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1024;
		KeyTable keyTable = new KeyTable();
		int slot = -1;
		short paramIndex = 0;
		ArrayList<Byte> LocalData2 = new ArrayList<Byte>();
		ArrayList<Byte> paddingData = new ArrayList<Byte>();
		ArrayList<Byte> dataUnPadded = new ArrayList<Byte>();
		int key_size = 0;
		byte[] dataToSend;
		byte[] result;

		long err = 0;
		
		if (0 != checkCommandsReady()) { 
			err = commands.lastError;
		}
		else if (0 != commands.getState(false)) { 
			err = commands.lastError; 
		}
		else if (0 != checkNotNull(pbData_in)) {
			err = commands.lastError; 
		}				
		else if (0 != checkNotNull(pbHashData_out)) { 
			err = commands.lastError;
		}
		else if (0 != checkNotNull(keyData_in) || 0 != checkDataLength(keyData_in.length)) {
			err = commands.lastError;
		}			
		else if (0 != checkKeyType(keyType_in)) {
			err = commands.lastError;
		}							
		else if (0 != loadKeyTable(keyTable)) {	// load the file about key
			err = commands.lastError;
		}
		// find the slot to get the card key index
		else if (0 != checkHandle(slot = findKeySlot(keyData_in, keyTable))) { 
			err = commands.lastError;
		}
		else  {
			// prepare the key algorithm
			if (TEID_KEY_TYPE.TEID_KEYEX == keyType_in) { paramIndex = keyTable.keys[slot].paramShort2; keyAlg = keyTable.keys[slot].encAlg;} 
			else if (TEID_KEY_TYPE.TEID_SIGN == keyType_in)  { paramIndex = keyTable.keys[slot].paramShort5; keyAlg = keyTable.keys[slot].signAlg;}
			
			// key algorithm check
			if ((null == keyAlg)) {
				setStatus(3759210513L);
				err = commands.lastError; 
			}
			else if (0 != checkKeyAlgAndType(keyAlg, keyType_in)) {
				err = commands.lastError; 
			}
			else  {
			
				// set buffer len
				key_size = keyLengthOf(keyAlg);
			
				// RSA data shorter than the key is padded with block type 1 when encrypting
				if ((TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1024 == keyAlg || TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1280 == keyAlg || TEID_ASYMMERTIC_ALG.TEID_ALG_RSA2048 == keyAlg)
						&& encrypt_in && pbData_in.size() < key_size) {
					// Encrypting with the private key pads with 0xFF type 1 bytes. Decrypting
					// below strips type 2 padding, the reverse of rsaPublicOperation.
					err = addPkcs1Padding(HexUtil.toBytes(pbData_in), key_size, TEID_PADDING_TYPE.TEID_PADDING_TYPE_1, paddingData);
					if (0 != err) { 
						setStatus(err); 
						return commands.lastError;
					}
					dataToSend = HexUtil.toBytes(paddingData);
				}
				else {
					dataToSend = HexUtil.toBytes(pbData_in);
				}

				if (0 != commands.asymmetricEncrypt(keyAlg, paramIndex, HexUtil.toList(dataToSend), LocalData2)) {
					err = commands.lastError;	
				}
				// copy back into user out var
				else {
					// a full RSA block is stripped of block type 2 padding when decrypting
					if ((TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1024 == keyAlg || TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1280 == keyAlg || TEID_ASYMMERTIC_ALG.TEID_ALG_RSA2048 == keyAlg)
							&& !encrypt_in && pbData_in.size() == key_size) {
						// An unpadding failure is passed on with removePkcs1Padding's own code.
						long unpadError = removePkcs1Padding(HexUtil.toBytes(LocalData2), TEID_PADDING_TYPE.TEID_PADDING_TYPE_2, dataUnPadded);
						if (0 != unpadError) { 
							setStatus(unpadError);
							return commands.lastError;
						}
						result = HexUtil.toBytes(dataUnPadded);
					}
					else {
						result = HexUtil.toBytes(LocalData2);
					}
					for (int i = 0; i < result.length; i++) {
						pbHashData_out.add(result[i]);
					}
		
					setStatus(0);
					err = commands.lastError;
				}
			}
		}
		
		return err;
	};
	public final long close() {

		long err = 0;
		
		// The cached PIN answer is cleared first, even when there is no reader.
		pinValid = false; pinChecked = false;
		if (0 != checkReaderReady()) { 
			err = commands.lastError; 
		}
		else { 
			// Delete all keys
			if (0 != keyHandles.size()) { // connect device
				// The device is opened if needed before keys are deleted. If opening fails, no key
				// is deleted and the handles stay cached.
				long dwStatus = reader.GetDeviceState(); 
				if (0 != dwStatus) { 
					dwStatus = reader.OpenDevice(); 
				}
			
				if (0 == dwStatus) 	{ 
					// The loop runs backwards so that deleteKey's removal does not shift entries
					// not yet visited. A failed deletion leaves its entry, and each index is
					// visited once.
					for (int i = keyHandles.size() - 1; i >= 0; i--) {
						int keyNum = keyHandles.size();
						if (0 == keyNum) { 
							break; 
						}
						KEY_HANDLE_STRUCT hKey = keyHandles.get(i);	
						this.deleteKey(hKey);
					}
				}
			}

			// Close the reader
			try {
				// If CloseDevice fails, the method returns before the cached layout is cleared.
				// Exceptions are printed and the close carries on.
				long dwStatus = reader.CloseDevice();
				if (0 != dwStatus) {
					setStatus(dwStatus);
					return commands.lastError;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			// After this, reset or isPinVerified must rebuild the layout before any key table
			// lookup.
			this.fileSystem = null; // invalidate file system
			this.abilityInfo = null; // invalidate ability info
			setStatus(0);
			err = commands.lastError;
		}				
	
		return err;

	};
	public final long reset() {
	
		long err = 0;
		
		if (0 != checkReaderReady()) {
			err = commands.lastError; 
		}
		else  {
			// Send reset
			long dwStatus = reader.Reset();
			// The reset status is stored, then the same state reading as in isPinVerified runs.
			setStatus(dwStatus);
			// read the card state again
			if (0 != commands.getState(false)) {
			}
			else if (0 != readAbilityInfo()) {
			}
			else if (!createFileSystem()) {
			}
			else {
				readKeyFileCount();
			}

			err = commands.lastError;
		}
			
		return err;
	};

	// blocking calls
	public final long lock() {
		// Passes the reader's lock result through once a reader is present.
		return  0 != checkReaderReady() ? commands.lastError : reader.Lock();
		};
	public final long unlock() {
		return 0 != checkReaderReady() ? commands.lastError : reader.Unlock();
		};

	public final long checkDevice() {

		long err = 0;

		if (0 != checkCommandsReady()) {
			err = commands.lastError; 
		}
		else if (0 != commands.checkDevice())	{
			err = commands.lastError;
		}
		else 
		{
			setStatus(0);
			err = commands.lastError;
		}
		return err;
	};
}
