/*
 * Reads the whole source into memory, then walks the GIF block stream over one full-screen ARGB
 * canvas. Before each image block is drawn, the previous frame is undone as its disposal code
 * asks. Each frame's bitmap is a copy of the canvas, so every frame is a complete picture. The
 * delay, transparency and disposal read from an extension apply to the next image only and are
 * reset afterwards.
 */
package com.fenvatix.ui.gif;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Decodes every frame of a GIF (87a / 89a) into full-size bitmaps with their delays. run() (or
 * start(), on its own thread) decodes, then tells the action parseOk(ok, -1).
 */
public class GifDecoder extends Thread {

	private static final int MAX_CODES = 4096;

	private byte[] data;
	private GifAction action;
	private int pos;
	private final ArrayList<GifFrame> frames = new ArrayList<GifFrame>();

	public GifDecoder(byte[] data, GifAction action) {
		this.data = data;
		this.action = action;
	}

	/**
	 * On a read error no partial bytes are kept; the empty array fails the signature check and
	 * decodes no frames.
	 */
	public GifDecoder(InputStream is, GifAction action) {
		this.action = action;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = is.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			data = out.toByteArray();
		} catch (IOException e) {
			data = new byte[0];
		}
	}

	/** Whether the bytes start with a GIF signature. */
	public static boolean isGif(byte[] bytes) {
		return bytes != null && bytes.length >= 6 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F'
				&& bytes[3] == '8' && (bytes[4] == '7' || bytes[4] == '9') && bytes[5] == 'a';
	}

	public boolean isGif() {
		return isGif(data);
	}

	@Override
	public void run() {
		boolean ok;
		try {
			decode();
			// A valid signature with no image blocks still counts as failure. Truncation and other
			// runtime errors also give false, with frames decoded before the error kept.
			ok = !frames.isEmpty();
		} catch (RuntimeException e) {
			ok = false;
		}
		if (action != null) {
			action.parseOk(ok, -1);
		}
	}

	public int getFrameCount() {
		return frames.size();
	}

	public GifFrame getFrame(int index) {
		return index >= 0 && index < frames.size() ? frames.get(index) : null;
	}

	/** Drops the frames and the source bytes; the bitmaps already handed out stay usable. */
	public void free() {
		frames.clear();
		data = null;
		action = null;
	}

	private int readByte() {
		if (pos >= data.length) {
			throw new IllegalStateException("Truncated GIF");
		}
		return data[pos++] & 0xff;
	}

	private int readShort() {
		// Little-endian: bytes 0x40, 0x01 give 0x140, 320.
		return readByte() | readByte() << 8;
	}

	private int[] readColorTable(int size) {
		int[] table = new int[size];
		for (int i = 0; i < size; i++) {
			table[i] = 0xff000000 | readByte() << 16 | readByte() << 8 | readByte();
		}
		return table;
	}

	/** Reads data sub-blocks up to the empty block that ends them. */
	private byte[] readSubBlocks() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int size;
		while ((size = readByte()) != 0) {
			if (pos + size > data.length) {
				throw new IllegalStateException("Truncated GIF");
			}
			out.write(data, pos, size);
			pos += size;
		}
		return out.toByteArray();
	}

	private void decode() {
		if (!isGif()) {
			return;
		}
		pos = 6;
		int width = readShort();
		int height = readShort();
		int packed = readByte();
		int background = readByte();
		readByte(); // pixel aspect ratio
		// The low three bits n give 2 << n entries: 0 gives 2 and 7 gives 256.
		int[] globalTable = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : null;

		int[] canvas = new int[width * height];
		int[] saved = null;
		int delay = 0, transparent = -1, disposal = 0;
		int lastDisposal = 0, lastX = 0, lastY = 0, lastW = 0, lastH = 0;

		while (pos < data.length) {
			int block = readByte();
			if (block == 0x3B) {
				break;
			} else if (block == 0x21) {
				int label = readByte();
				if (label == 0xF9) {
					readByte(); // block size, always 4
					int flags = readByte();
					disposal = (flags >> 2) & 7;
					// Hundredths of a second times 10 give milliseconds. A zero delay becomes 100
					// ms when the frame is added.
					delay = readShort() * 10;
					int index = readByte();
					transparent = (flags & 1) != 0 ? index : -1;
					readByte(); // block terminator
				} else {
					readSubBlocks();
				}
			} else if (block == 0x2C) {
				// Undo the previous frame as its disposal asks, before drawing this one.
				if (lastDisposal == 2) {
					for (int y = lastY; y < lastY + lastH && y < height; y++) {
						Arrays.fill(canvas, y * width + lastX, y * width + Math.min(width, lastX + lastW), 0);
					}
				} else if (lastDisposal == 3 && saved != null) {
					System.arraycopy(saved, 0, canvas, 0, canvas.length);
				}
				int ix = readShort(), iy = readShort(), iw = readShort(), ih = readShort();
				int flags = readByte();
				int[] table = (flags & 0x80) != 0 ? readColorTable(2 << (flags & 7)) : globalTable;
				boolean interlaced = (flags & 0x40) != 0;
				int minCodeSize = readByte();
				byte[] pixels = decodeLzw(minCodeSize, readSubBlocks(), iw * ih);
				if (disposal == 3) {
					// Taken after the previous disposal is applied but before this frame is drawn,
					// so a later restore returns to that state.
					saved = canvas.clone();
				}
				// With neither a local nor a global table, nothing is drawn, but a bitmap of the
				// current canvas is still added.
				if (table != null) {
					drawFrame(canvas, width, height, pixels, table, transparent, ix, iy, iw, ih, interlaced);
				}
				Bitmap image = Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888);
				frames.add(new GifFrame(image, delay > 0 ? delay : 100));
				lastDisposal = disposal;
				lastX = ix;
				lastY = iy;
				lastW = iw;
				lastH = ih;
				delay = 0;
				transparent = -1;
				disposal = 0;
			} else {
				// An unknown block byte ends decoding, keeping the frames read so far.
				break;
			}
		}
	}

	private static void drawFrame(int[] canvas, int width, int height, byte[] pixels, int[] table, int transparent,
			int ix, int iy, int iw, int ih, boolean interlaced) {
		int pass = 0, step = interlaced ? 8 : 1, row = 0;
		for (int i = 0; i < ih; i++) {
			int line = i;
			if (interlaced) {
				while (row >= ih && pass < 3) {
					pass++;
					row = pass == 1 ? 4 : pass == 2 ? 2 : 1;
					step = pass == 1 ? 8 : pass == 2 ? 4 : 2;
				}
				line = row;
				row += step;
			}
			int y = iy + line;
			if (y >= height) {
				continue;
			}
			// Pixels past the screen edge are cut off. The transparent index and indices past the
			// table leave the canvas pixel as it was.
			for (int x = 0; x < iw && ix + x < width; x++) {
				int index = pixels[i * iw + x] & 0xff;
				if (index != transparent && index < table.length) {
					canvas[y * width + ix + x] = table[index];
				}
			}
		}
	}

	/** LZW-decodes one image's colour indices. */
	private static byte[] decodeLzw(int minCodeSize, byte[] block, int pixelCount) {
		byte[] out = new byte[pixelCount];
		short[] prefix = new short[MAX_CODES];
		byte[] suffix = new byte[MAX_CODES];
		byte[] stack = new byte[MAX_CODES + 1];
		// With a minimum code size of 8, code 256 clears, 257 ends the data, new codes start at
		// 258 and codes begin 9 bits wide.
		int clear = 1 << minCodeSize;
		int endOfInformation = clear + 1;
		int codeSize = minCodeSize + 1;
		int codeMask = (1 << codeSize) - 1;
		int available = clear + 2;
		int oldCode = -1, first = 0, top = 0;
		int datum = 0, bits = 0, bi = 0, pi = 0;
		for (int code = 0; code < clear; code++) {
			suffix[code] = (byte) code;
		}
		// Codes expand onto stack in reverse, and each pass pops one index into out, reading a new
		// code only when the stack is empty. If the data runs out, the remaining pixels stay index
		// 0.
		while (pi < pixelCount) {
			if (top == 0) {
				while (bits < codeSize && bi < block.length) {
					datum |= (block[bi++] & 0xff) << bits;
					bits += 8;
				}
				if (bits < codeSize) {
					break;
				}
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;
				if (code == clear) {
					codeSize = minCodeSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					oldCode = -1;
					continue;
				}
				if (code == endOfInformation || code > available) {
					break;
				}
				if (oldCode == -1) {
					stack[top++] = suffix[code];
					oldCode = code;
					first = suffix[code] & 0xff;
					continue;
				}
				int inCode = code;
				// A code not yet in the table is the previous string followed by that string's
				// first index.
				if (code == available) {
					stack[top++] = (byte) first;
					code = oldCode;
				}
				while (code >= clear) {
					stack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				stack[top++] = (byte) first;
				if (available < MAX_CODES) {
					prefix[available] = (short) oldCode;
					suffix[available] = (byte) first;
					available++;
					// Codes widen when the next free code no longer fits. With 3-bit codes and
					// mask 7, available reaching 8 makes codes 4 bits and the mask 15. Growth
					// stops at 12 bits.
					if ((available & codeMask) == 0 && available < MAX_CODES) {
						codeSize++;
						codeMask += available;
					}
				}
				oldCode = inCode;
			}
			out[pi++] = stack[--top];
		}
		return out;
	}
}
