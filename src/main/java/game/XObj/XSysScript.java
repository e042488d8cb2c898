/*
 * Runs its attached script through scanScript each frame. While either the hero skill flag or
 * XNpc's skill display flag is set, it first resets conditionIndex to 0 and clears
 * isInScriptRunning, restarting the script.
 */
package game.XObj;

public class XSysScript extends XObject{
	@Override
	public void initProperty() {
	}

	@Override
	public void setAction() {
	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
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
	public boolean action() {
		if(XHero.isheroskillTime||XNpc.isshowskillTime){
			conditionIndex = 0;
			isInScriptRunning=false;
		}
		scanScript();
		return false;
	}

	@Override
	public boolean canBeChucked() {
		return false;
	}

}
