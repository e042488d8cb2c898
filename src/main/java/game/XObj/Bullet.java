package game.XObj;

import java.util.Vector;

/**
 * Projectiles fired by a weapon that the hero holds (Goods.attack): each is kept with its
 * animation, place, speed and power.
 */
public class Bullet {
	public static Vector<Bullet> bullets = new Vector<Bullet>();
	public String name;
	public int aniId;
	public int x, y, z, vx, vy, vz;
	public int power;
	public XHero owner;

	public static void add(String name, int bulletId, boolean mirror, int x, int y, int z, XHero owner) {
		add(name, bulletId, -1, 3, -1, x, y, z, mirror ? 10 : -10, 0, 0, -1, owner, 100);
	}

	public static void add(String name, int aniId, int aniSrc, int action, int dir, int x, int y, int z,
			int vx, int vy, int vz, int power, XHero owner, int life) {
		Bullet b = new Bullet();
		b.name = name;
		b.aniId = aniId;
		b.x = x;
		b.y = y;
		b.z = z;
		b.vx = vx;
		b.vy = vy;
		b.vz = vz;
		b.power = power;
		b.owner = owner;
		bullets.add(b);
	}
}
