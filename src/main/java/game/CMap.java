package game;

import com.cl.libgdxjar.LibgdxImage;

import game.config.dConfig;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A level's map: tiles of cellWidth x cellHeight in rows of widthByTile. Layer 1 is the cell
 * occupancy that movers write, layer 2 the physics (1 can't move on, 3 water, 100 door). Read as
 * {short widthByTile, heightByTile, cellWidth, cellHeight; byte tiles[]; byte phyData[]}, the tiles
 * drawn from one strip image.
 */
public class CMap {
	public int cellWidth;
	public int cellHeight;
	public int widthByTile;
	public int heightByTile;
	public byte[] tiles;
	public byte[] phyData;
	public byte[] objData;
	private LibgdxImage tileImage;

	public CMap(DataInputStream in, LibgdxImage tileImage) throws IOException {
		widthByTile = in.readShort();
		heightByTile = in.readShort();
		cellWidth = in.readShort();
		cellHeight = in.readShort();
		tiles = new byte[widthByTile * heightByTile];
		in.readFully(tiles);
		phyData = new byte[tiles.length];
		in.readFully(phyData);
		objData = new byte[tiles.length];
		this.tileImage = tileImage;
	}

	public int getCellWidth() {
		return cellWidth;
	}

	public int getCellHeight() {
		return cellHeight;
	}

	public int getMapWidth() {
		return widthByTile * cellWidth;
	}

	public int getMapHeight() {
		return heightByTile * cellHeight;
	}

	private int cell(int x, int y) {
		if (x < 0 || y < 0 || x >= getMapWidth() || y >= getMapHeight()) {
			return -1;
		}
		return y / cellHeight * widthByTile + x / cellWidth;
	}

	/** The value of layer 1 or 2 at a map point; outside the map the physics layer is a wall. */
	public int getLayerData(byte layer, int x, int y) {
		int c = cell(x, y);
		if (c < 0) {
			return layer == 2 ? 1 : 0;
		}
		return layer == 2 ? phyData[c] : objData[c];
	}

	public void setLayerData(byte layer, int x, int y, byte v) {
		int c = cell(x, y);
		if (c >= 0) {
			if (layer == 2) {
				phyData[c] = v;
			} else {
				objData[c] = v;
			}
		}
	}

	/** Walls, doors and all outside the map. */
	public boolean isCollision(int x, int y) {
		int v = getLayerData((byte) 2, x, y);
		return v == 1 || v == 100;
	}

	/** The tiles in sight of a camera at (cx, cy). */
	public void paint(int cx, int cy) {
		int perRow = tileImage.getWidth() / cellWidth;
		for (int ty = Math.max(0, cy / cellHeight); ty < heightByTile && ty * cellHeight < cy + dConfig.S_HEIGHT; ty++) {
			for (int tx = Math.max(0, cx / cellWidth); tx < widthByTile && tx * cellWidth < cx + dConfig.S_WIDTH; tx++) {
				int t = tiles[ty * widthByTile + tx] & 0xff;
				tileImage.draw(t % perRow * cellWidth, t / perRow * cellHeight, cellWidth, cellHeight, 0,
						tx * cellWidth - cx, ty * cellHeight - cy, 20);
			}
		}
	}
}
