/*
 * Acts as a trailer camera trigger. Once activated by active(), or once the hero's position
 * baseInfo[8] and baseInfo[9] falls inside the activation box, it becomes
 * CGame.m_currentTrailerCamera. It retires any previous camera, then records the trailer id and
 * actor id.
 */
package game.XObj;

import game.CGame;
import game.Tools;

public class XSysTrailer extends XObject{
	/**
	 * Set only by active() and never cleared here. Once set, the trigger fires on the next frame
	 * it is not already current, wherever the hero stands.
	 */
	private boolean bActived;
	
	public XSysTrailer() {}
	
	@Override
	public void initProperty() {
	}

	@Override
	public void setAction() {
	}

	@Override
	public boolean canBeHurt() {
		return false;
	}

	@Override
	public boolean canBeHurtEx() {
		return false;
	}

	@Override
	public boolean canBeRecovery() {
		return false;
	}
	
	@Override
	public byte[][] getSaveInfo() {
		// Saves the default info block followed by an empty block.
		return new byte[][]{
			SAVED_INFO_DEFAULT,
			{}
		};
	}

	public void active() {
		bActived = true;
	}
	@Override
	public boolean action() {
		if(CGame.m_currentTrailerCamera != this) {
			XHero hero = CGame.curHero;
			short[] activeBox = getActivateBox();
			if(bActived || Tools.isPointInRect(hero.baseInfo[8], hero.baseInfo[9], activeBox)) {
				// The camera being replaced has its timeline index set to -1 and is marked dead,
				// with its logic and visibility cleared.
				if(CGame.m_currentTrailerCamera != null && CGame.m_currentTrailerCamera != this) {
					CGame.m_currentTrailerCamera.m_timelineIndex = -1;
					CGame.m_currentTrailerCamera.setFlag(FL_DEAD);
					CGame.m_currentTrailerCamera.clearFlag(FL_DO_LOGIC);
					CGame.m_currentTrailerCamera.clearFlag(FL_VISIBLE);
				}
				
				//计算出当前trailerID
				CGame.m_currentTrailerID = CGame.getTrailerIDByCameraID(baseInfo[1]);
				CGame.m_currentTrailerCameraActorID = baseInfo[1];
				CGame.m_currentTrailerCamera = this;
				// Returns true only on the frame this camera takes over. After that it is current,
				// so the outer check skips it.
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean canBeChucked() {
		return false;
	}

}
