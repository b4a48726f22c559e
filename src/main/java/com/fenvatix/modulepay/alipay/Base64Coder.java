package com.fenvatix.modulepay.alipay;

public final class Base64Coder {

	//Mapping table from 6-bit nibbles to Base64 characters.
	// 编码索引
	private static char[] encodeTable;
	
	//Mapping table from Base64 characters to 6-bit nibbles.
	// 解码索引
	private static byte[] decodeTable;
	
	//The base64 padding character.
	private static char padChar= '=';

	//------------------------------------------------------------------------
	// Creates the encode mapping table and the decode mapping table.
	//------------------------------------------------------------------------
	
	static {
		int i;
		int j;
		decodeTable= new byte[128];
		encodeTable= new char[64];
		for (i = 0; i < 128; i++) {
			decodeTable[i] = -1;  // decode 默认为-1
		}
		// Assemble the decode mapping table. 
		// 解码索引
		for (i = 'Z'; i >= 'A'; i--) {     // 0-25
			decodeTable[i] = (byte) (i - 'A');
		}
		for (i = 'z'; i >= 'a'; i--) {    // 26 - 51
			decodeTable[i] = (byte) (i - 'a' + 26);
		}
		for (i = '9'; i >= '0'; i--) {    // 52 - 61
			decodeTable[i] = (byte) (i - '0' + 52);
		}
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;
		// Assemble the encode mapping table.
		// 编码索引
		for (i = 0; i <= 25; i++) {
			encodeTable[i] = (char) ('A' + i);
		}
		for (i = 26, j = 0; i <= 51; i++, j++) {
			encodeTable[i] = (char) ('a' + j);
		}
		for (i = 52, j = 0; i <= 61; i++, j++) {
			encodeTable[i] = (char) ('0' + j);
		}
		encodeTable[62] = '+';
		encodeTable[63] = '/';
	}

	//-----------------------------------------------------------------------
	// Private function declarations.
	//-----------------------------------------------------------------------

	private static boolean isWhitespace(char c) {
		return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
	}

	private static boolean isPadChar(char c) {
		return (c == padChar);
	}

	private static boolean isBase64Char(char c) {
		return (c < 128) && (decodeTable[c] != -1);
	}

	/**
	 * Base64-encodes the given data.
	 * 
	 * @param data
	 *            The bytes to encode; null yields null.
	 */
	public static String encode(byte[] data) {
		if (data == null) {
			return null;
		}
		int i = 0;
		int j = 0;
		int finalResultSize= 0;
		// 数据位数
		int bits = 0;
		// 数据
		int value = 0;
		int totalBits= (data.length * 8);
		if (totalBits%24 != 0) {
			// 补4位
			finalResultSize= 4*((totalBits/24) + 1);
		} else {
			finalResultSize = 4*(totalBits/24);
		}
		char[] result= new char[finalResultSize];
		// 转码(每3数据位 转成 4转码位)
		while (i < data.length) {
			// mask so the byte is taken as unsigned
			value = (value << 8) | (data[i++] & 0xff);
			bits += 8;
			while (bits >= 6) {
				bits -= 6;
				result[j++] = encodeTable[(value >> bits) & 0x003F];
			}
		}
		if (bits > 0) {
			// remaining bits are shifted into a full 6-bit group
			value <<= (6 - bits);
			result[j++] = encodeTable[value & 0x003F];
		}
		while (j < result.length) {
			result[j++] = padChar;
		}
		return new String(result);
	}

	/**
	 * Decodes the given Base64 encoded String into a new byte buffer. This
	 * method fails as soon as it encounters any non-Base64 character. It
	 * strictly adheres to using padding when necessary.
	 * 
	 * @param encoded
	 *            well-behaved Base64-encoded String to be decoded.
	 * @return A newly allocated byte buffer containing the decoded bytes,
	 *         or null if the input is invalid.
	 */
	public static byte[] decode(String encoded) {
		if (encoded == null){
			return null;
		}       
		char[] base64Data= encoded.toCharArray();
		//Remove white space and make sure the size of data is a multiple of 4
		// 去除空格后 字符串长度(char)
		int size= stripWhitespace(base64Data);
		if (size % 4 != 0) {
			return null;
		}       
		// 分4 组 字符串数量
		int groupSize= size/4;
		if (groupSize == 0) {
			return new byte[0];     
		} 
		byte[] resultBuffer= new byte[groupSize*3];
		// 设置转码本地数据的索引
		int encodedIndx= 0;
		int dataIndx= 0;
		// 须还原的数据组数
		int totalGroups;
		// every group but the last one must consist of Base64 characters only
		for (totalGroups= 0; totalGroups < groupSize-1; totalGroups++) {
			char c0= base64Data[dataIndx++];
			if (!isBase64Char(c0)) {
				return null;
			}
			char c1= base64Data[dataIndx++];
			if (!isBase64Char(c1)) {
				return null;
			}
			char c2= base64Data[dataIndx++];
			if (!isBase64Char(c2)) {
				return null;
			}
			char c3= base64Data[dataIndx++];
			if (!isBase64Char(c3)) {
				return null;
			}
			byte v4_0= decodeTable[c0];
			byte v4_1= decodeTable[c1];
			byte v4_2= decodeTable[c2];
			byte v4_3= decodeTable[c3];
			resultBuffer[encodedIndx++]=   (byte)((v4_0 << 2) | (v4_1 >> 4));
			resultBuffer[encodedIndx++]=   (byte)(((v4_1 & 0xf) << 4) | ((v4_2 >> 2) & 0xf));
			resultBuffer[encodedIndx++]=   (byte)((v4_2 << 6) | (v4_3));
		}
		// 最后一组
		char c0= base64Data[dataIndx++];
		if (!isBase64Char(c0)) {
			return null;
		}
		char c1= base64Data[dataIndx++];
		if (!isBase64Char(c1)) {
			return null;
		}
		byte b0 = decodeTable[c0];
		byte b1 = decodeTable[c1];
		char c2= base64Data[dataIndx++];
		char c3= base64Data[dataIndx++];
		if (isBase64Char(c2) && isBase64Char(c3)) {
			// no padding in the last group
			byte b2 = decodeTable[c2];
			byte b3 = decodeTable[c3];
			resultBuffer[encodedIndx++]= (byte)(b0 << 2 | b1 >> 4);
			resultBuffer[encodedIndx++]= (byte)((b1 & 0xf) << 4 | ((b2 >> 2) & 0xf));
			resultBuffer[encodedIndx++]= (byte)(b2 << 6 | b3);
			return resultBuffer;  
		}
		if (isPadChar(c2) && isPadChar(c3)) {
			//two padChar characters
			if ((b1 & 0xf) == 0) { //last 4 bits should be zero
				byte[] lastBuffer= new byte[totalGroups*3 +1];
				// 拷贝 已处理过的数据 
				System.arraycopy(resultBuffer, 0, lastBuffer, 0, totalGroups*3);
				lastBuffer[encodedIndx]= (byte)((b0 << 2) | (b1 >> 4));
				return lastBuffer;
			}
			return null; //Invalid padding clear low bits
		} //End two "=" - padding
		if (!isPadChar(c2) && isPadChar(c3)) {
			//one padChar
			byte b2 = decodeTable[c2];
			if ((b2 & 0x3) == 0) { //last two bits should be zero
				byte[] lastBuffer= new byte[totalGroups*3 +2];
				System.arraycopy(resultBuffer, 0, lastBuffer, 0, totalGroups*3);
				lastBuffer[encodedIndx++]= (byte)((b0 << 2) | (b1 >> 4));
				lastBuffer[encodedIndx]= (byte)(((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
				return lastBuffer;
			}
		} //End one "=" - padding
		return null;
	}

	/**
	 * 去除不必要字符
	 */
	private static int stripWhitespace(char[] data) {
		int size= 0;
		if (data == null) {
			return size;
		}
		int len= data.length;
		for (int i= 0; i < len; i++) {
			if (!isWhitespace(data[i])) {
				data[size++]= data[i];
			}
		}
		// 有效字符 长度
		return size;
	}
}
