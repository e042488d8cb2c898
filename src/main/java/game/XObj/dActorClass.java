/*
 * Maps scene-file objects onto the numbers that game code compares against. There are byte class
 * ids that identify an object's kind, byte animation ids, and short indices naming slots in each
 * object's parameter list. Every member is a public static final primitive set by a constant
 * expression, so the compiler folds it and copies the number into each class that reads it. After
 * changing a value, recompile every user, or that user keeps the old number. There is no state and
 * no method, so call order never matters.
 */
package game.XObj;

/**
 * Every member is static, so callers reach each value as dActorClass.NAME and never need an
 * instance. The class declares no constructor, so Java supplies a public no-argument one. Because
 * the class is not final, a subclass would inherit all these names unchanged. Class ids and
 * animation ids are two separate numbering spaces. Equal numbers across them, such as the many
 * zeros among the animation ids, do not link a class to an animation.
 */
public class dActorClass {
    //CLASS_ID_xxx的值必需是XXX_OBJ在场景文件里的"classid"值
    public static final byte CLASS_ID_SCRIPT             = 10;
    /**
     * Class ids are bytes, so each must lie between -128 and 127, and a literal above 127 fails to
     * compile here without a cast. Declaration order carries no meaning. CLASS_ID_PUBLICANIMATION
     * = 9 is declared after 10, 11 and 13, and only the numeric value is matched against an
     * object's classid.
     */
    public static final byte CLASS_ID_TRAILERCAMERA      = 11;
    public static final byte CLASS_ID_LEVEL              = 13;
    public static final byte CLASS_ID_PUBLICANIMATION    = 9;
    public static final byte CLASS_ID_DIRARROW           = 37;
    /**
     * BATTLEFIELD (12) and LEVEL (13) also have parameter groups near the end of the class. Those
     * groups give slots 15 onward their own meanings instead of the direction and switch layout
     * that most object kinds use.
     */
    public static final byte CLASS_ID_BATTLEFIELD        = 12;
    /**
     * AUTOBIKE (54) is paired with Animation_ID_AUTOBIKE (47) and with the Index_Param_AUTOBIKE
     * group, whose slots match the Z_1 group one for one. In several families the class id is
     * currently 7 above the animation id, for example 54 and 47 here, and also GOODS, ROLE1 to
     * ROLE6 and the dinosaurs. That is only a property of the present values; nothing derives one
     * from the other.
     */
    public static final byte CLASS_ID_AUTOBIKE           = 54;
    /**
     * The 44 in this name is not its value: the class id is 55 and its animation is
     * Animation_ID_DESTRUCTIBLE_44 = 48. Its parameter group keeps the destructible layout, with
     * hit points in slot 23.
     */
    public static final byte CLASS_ID_DESTRUCTIBLE_44    = 55;
    /**
     * The E ids do not follow their suffixes: E_1 to E_6 hold 1, 17, 15, 16, 20 and 65. Code that
     * wants every E kind must list each name rather than walk a numeric range.
     */
    public static final byte CLASS_ID_E_1                = 1;
    public static final byte CLASS_ID_E_2                = 17;
    public static final byte CLASS_ID_E_3                = 15;
    public static final byte CLASS_ID_E_4                = 16;
    /**
     * CLASS_ID_E_5 and CLASS_ID_B_3 both hold 20, so an object whose classid is 20 compares equal
     * to either name. Java rejects two case labels with the same constant value, so one switch can
     * name only one of them. An if/else chain that tests both reaches whichever test comes first.
     */
    public static final byte CLASS_ID_E_5                = 20; 
    public static final byte CLASS_ID_E_6                = 65;
    public static final byte CLASS_ID_TURNWARNING        = 39;
    /**
     * Z_1 has class id 22 and animation id 5. Its parameter group runs from slot 15 to slot 47,
     * the same layout that the AUTOBIKE, B and E groups use.
     */
    public static final byte CLASS_ID_Z_1                = 22;
    /**
     * B_2, B_3 and B_4 hold 19, 20 and 21, and their animations 13, 14 and 15 are consecutive in
     * the same order. B_22 sits apart at 53 with animation 46.
     */
    public static final byte CLASS_ID_B_2                = 19;
    /**
     * Equal to CLASS_ID_E_5, so an equality test against either name succeeds for the same scene
     * object.
     */
    public static final byte CLASS_ID_B_3                = 20; 
    public static final byte CLASS_ID_B_4                = 21; 
    public static final byte CLASS_ID_B_22               = 53;
    /**
     * DESTRUCTIBLE_1 to DESTRUCTIBLE_4 hold 2 to 5, one more than their suffix.
     * CLASS_ID_DESTRUCTIBLE_1 and CLASS_ID_BossHero both hold 2, so one classid matches both
     * names, and one switch cannot name both as cases.
     */
    public static final byte CLASS_ID_DESTRUCTIBLE_1     = 2;
    public static final byte CLASS_ID_DESTRUCTIBLE_2     = 3;
    public static final byte CLASS_ID_DESTRUCTIBLE_3     = 4;
    public static final byte CLASS_ID_DESTRUCTIBLE_4     = 5;
    /**
     * The three GOODS_ kinds use ids 8, 6 and 7, and each uses animation id 0. Their parameter
     * groups share slots 15 to 34 with the numbered GOODS, ROLE1 to ROLE6, DANJIA and QIAN groups.
     */
    public static final byte CLASS_ID_GOODS_DIRECTLYWAPEAN  = 8;
    public static final byte CLASS_ID_GOODS_EXPENDABLE      = 6;
    public static final byte CLASS_ID_GOODS_SHOOTABLEWAPEAN = 7;
    /**
     * MONEY and QIAN4 take the adjacent ids 33 and 34, but their animations, 20 and 27, are not
     * adjacent. QIAN4's parameter slots come from the Index_Param_QIAN4 group near the end.
     */
    public static final byte CLASS_ID_MONEY              = 33;
    public static final byte CLASS_ID_QIAN4              = 34;
    /**
     * GOODS1 to GOODS8 run from 35 to 42, so GOODSn equals 34 + n; for example GOODS5 is 34 + 5 =
     * 39. Seven of these values are also used by other names: 36 by HEROSKILL2, 37 by DIRARROW, 38
     * by SCREENBLOOD, 39 by TURNWARNING, 40 by BETANPC, 41 by combo and 42 by AdsShow. An object
     * with one of these classids compares equal to both names of its pair.
     */
    public static final byte CLASS_ID_GOODS1             = 35;
    public static final byte CLASS_ID_GOODS2             = 36;
    public static final byte CLASS_ID_GOODS3             = 37;
    public static final byte CLASS_ID_GOODS4             = 38;
    public static final byte CLASS_ID_GOODS5             = 39;
    public static final byte CLASS_ID_GOODS6             = 40;
    public static final byte CLASS_ID_GOODS7             = 41;
    public static final byte CLASS_ID_GOODS8             = 42;
    /**
     * ROLE1 to ROLE6 run from 43 to 48, so ROLEn equals 42 + n. Their animations run from 36 to
     * 41, that is 35 + n. Two of the values are shared: 43 with CLick and 44 with ComboNumShow.
     * These names are separate from CLASS_ID_ROLE, which holds 0 and has its own parameter layout.
     */
    public static final byte CLASS_ID_ROLE1              = 43;
    public static final byte CLASS_ID_ROLE2              = 44;
    public static final byte CLASS_ID_ROLE3              = 45;
    public static final byte CLASS_ID_ROLE4              = 46;
    public static final byte CLASS_ID_ROLE5              = 47;
    public static final byte CLASS_ID_ROLE6              = 48;
//恐龙
    public static final byte CLASS_ID_DINOSUAR01         = 51;
    /**
     * The dinosaur ids 51, 52 and 50 do not follow their suffixes. Their animations 44, 45 and 43
     * follow the same order, each 7 lower. Each dinosaur parameter group ends at REDORGREEN, slot
     * 24.
     */
    public static final byte CLASS_ID_DINOSUAR02         = 52;
    public static final byte CLASS_ID_DINOSUAR03         = 50;
    /**
     * REDMED's class id 31 appears only once in the table. Its animation, Animation_ID_REDMED =
     * 30, is the same number as Animation_ID_GOODS3.
     */
    public static final byte CLASS_ID_REDMED             = 31;
//表情
    public static final byte CLASS_ID_animEfficy         = 77;
//部落人
    public static final byte CLASS_ID_DANJIA             = 49;

    /**
     * ComboNumShow holds 44, the same as CLASS_ID_ROLE2, so the two cannot both be case labels in
     * one switch. Its only parameter slot named here, Index_Param_COMBONUMSHOW_ISSHIWEI, is 21.
     */
    public static final byte CLASS_ID_ComboNumShow             = 44;
    
    /**
     * combo holds 41, the same as CLASS_ID_GOODS7. The matching animation constant,
     * Animation_ID_COMBO, evaluates to 40.
     */
    public static final byte CLASS_ID_combo                    = 41;

    /**
     * CLick holds 43, the same as CLASS_ID_ROLE1. The animation constant with the closest name is
     * Animation_ID_ClickME, which is 42.
     */
    public static final byte CLASS_ID_CLick                    = 43;
    /**
     * AdsShow holds 42, the same as CLASS_ID_GOODS8, so a test for either name matches objects of
     * the other.
     */
    public static final byte CLASS_ID_AdsShow                  = 42;
   //跟人的
    public static final byte CLASS_ID_HEROSKILL2                     = 36;

    /**
     * BETANPC holds 40, the same as CLASS_ID_GOODS6.
     */
    public static final byte CLASS_ID_BETANPC            = 40;
//鹿
     public static final byte CLASS_ID_BossHero           = 2;

     /**
      * The ids from 60 to 74 in this block, for Boss1, Boss2, Ghostsys, Shoadow, Bomb, Mechine and
      * TRAP1, are each unique in the table. Their animations mostly use the AnimationID_ID_ prefix
      * instead of Animation_ID_; Ghostsys is the exception.
      */
     public static final byte CLASS_ID_Ghostsys           = 69;
     public static final byte CLASS_ID_Boss1              = 60;
     public static final byte CLASS_ID_Boss2              = 68;
     /**
      * Shoadow (72) and Bomb (73) have parameter lists whose LinkBoss value sits in slot 48, the
      * same slot as the GhostEye LinkBoss index.
      */
     public static final byte CLASS_ID_Shoadow            = 72;
     public static final byte CLASS_ID_Bomb               = 73;
     public static final byte CLASS_ID_Mechine            = 74;
     /**
      * TRAP1 (61) and TRAP_2 (24, below) are not numbered together. Only TRAP_2 has an animation
      * constant, Animation_ID_TRAP_2 = 23.
      */
     public static final byte CLASS_ID_TRAP1              = 61;
     /**
      * SCREENBLOOD holds 38, the same as CLASS_ID_GOODS4.
      */
     public static final byte CLASS_ID_SCREENBLOOD        = 38;
     
    /**
     * NPC has class id 23 and animation 17, a number also held by Animation_ID_Efficacy. The NPC
     * parameter group names only slots 15 to 20.
     */
    public static final byte CLASS_ID_NPC                = 23;
    public static final byte CLASS_ID_TRAP_2                = 24;
    public static final byte CLASS_ID_BUYWEAPON          = 32;
    
    /**
     * ROLE holds 0, the lowest class id here, and its animation is also 0. Its parameter group
     * puts MAXHP in slot 21, unlike Z_1 and the other enemy-style groups, which use slot 24.
     */
    public static final byte CLASS_ID_ROLE             = 0;
    /**
     * DESTRUCTIBLE_6 to DESTRUCTIBLE_11 hold 25 to 30, that is suffix + 19; for example
     * DESTRUCTIBLE_9 is 9 + 19 = 28. DESTRUCTIBLE_1 to DESTRUCTIBLE_4 use suffix + 1 and
     * DESTRUCTIBLE_44 uses 55, so no single formula covers the family.
     */
    public static final byte CLASS_ID_DESTRUCTIBLE_6 = 25;
    public static final byte CLASS_ID_DESTRUCTIBLE_7 =26;
    public static final byte CLASS_ID_DESTRUCTIBLE_8 = 27;
    public static final byte CLASS_ID_DESTRUCTIBLE_9 = 28;
    public static final byte CLASS_ID_DESTRUCTIBLE_10 =29;
    public static final byte CLASS_ID_DESTRUCTIBLE_11 = 30;
    //********************************
    public static final byte Animation_ID_BATTLEFIELD = 0;
    /**
     * Nine animation names hold 0: BATTLEFIELD, ROLE, SCRIPT, TRAILERCAMERA, LEVEL, the three
     * GOODS_ kinds and DESTRUCTIBLE_9. An animation id of 0 therefore cannot tell these kinds
     * apart, and the kind must come from the class id.
     */
    public static final byte Animation_ID_ROLE        = 0; 
    public static final byte Animation_ID_SCRIPT      = 0;
    public static final byte Animation_ID_TRAILERCAMERA = 0;
    public static final byte Animation_ID_LEVEL         = 0;
    /**
     * Animation ids are bytes, so they must stay within -128 to 127. The largest here is 48, for
     * DESTRUCTIBLE_44.
     */
    public static final byte Animation_ID_AUTOBIKE      = 47;
    public static final byte Animation_ID_GOODS_EXPENDABLE        = 0;
    public static final byte Animation_ID_GOODS_SHOOTABLEWAPEAN   = 0;
    public static final byte Animation_ID_GOODS_DIRECTLYWAPEAN    = 0;
    /**
     * The dinosaur animations 44, 45 and 43 are each 7 below their class ids 51, 52 and 50.
     */
    public static final byte Animation_ID_DINOSUAR01              = 44;
    public static final byte Animation_ID_DINOSUAR02              = 45;
    public static final byte Animation_ID_DINOSUAR03              = 43;


    /**
     * These three names, and the Shoadow and Bomb names further down, use the prefix
     * AnimationID_ID_ rather than Animation_ID_. A search or a naming rule based on one prefix
     * misses them.
     */
    public static final byte AnimationID_ID_Boss2             = 9;
    public static final byte AnimationID_ID_Boss1             = 11;
    public static final byte AnimationID_ID_BossHero           = 8;

    /**
     * GOODS1 to GOODS8 animations run from 28 to 35, so GOODSn is 27 + n; GOODS6 is 27 + 6 = 33.
     * Several of these numbers recur under other names. 35 is HEROSKILL2's, 33 is ComboNumShow's,
     * 32 is the Bomb animation's, and 30 is REDMED's.
     */
    public static final byte Animation_ID_GOODS8              = 35;
    public static final byte Animation_ID_GOODS7              = 34;
    public static final byte Animation_ID_GOODS6              = 33;
    //魔法药水
    public static final byte Animation_ID_Efficacy            = 17;
     //表情相关的
    public static final byte Animation_ID_PUBLICANIMATION     = 7;
    /**
     * NPC's animation 17 equals Animation_ID_Efficacy, so both kinds select the same animation
     * number.
     */
    public static final byte Animation_ID_NPC                = 17;
    /**
     * GOODS5's animation 32 equals AnimationID_ID_Bomb.
     */
    public static final byte Animation_ID_GOODS5             = 32;
    public static final byte Animation_ID_GOODS1             = 28;
    public static final byte Animation_ID_GOODS2             = 29;
    public static final byte Animation_ID_GOODS3             = 30;
    public static final byte Animation_ID_GOODS4             = 31;
    /**
     * MONEY's animation 20 equals Animation_ID_DESTRUCTIBLE_7.
     */
    public static final byte Animation_ID_MONEY              = 20;
    public static final byte Animation_ID_QIAN4              = 27;
    /**
     * HEROSKILL2's animation 35 equals Animation_ID_GOODS8, and its class id 36 equals
     * CLASS_ID_GOODS2.
     */
    public static final byte Animation_ID_HEROSKILL2          = 35;
    /**
     * ROLE1 to ROLE6 animations run from 36 to 41, that is 35 + n. ROLE5's 40 matches
     * Animation_ID_COMBO, which also evaluates to 40.
     */
    public static final byte Animation_ID_ROLE1              = 36;
    public static final byte Animation_ID_ROLE2              = 37;
    public static final byte Animation_ID_ROLE3              = 38;
    public static final byte Animation_ID_ROLE4              = 39;
    public static final byte Animation_ID_ROLE5              = 40;
    public static final byte Animation_ID_ROLE6              = 41;

    /**
     * Ghostsys's animation 10 appears only once among the animation ids. Unlike the other
     * boss-related names, it uses the Animation_ID_ prefix.
     */
    public static final byte Animation_ID_Ghostsys           = 10;
    /**
     * Shoadow's animation 13 equals Animation_ID_B_2.
     */
    public static final byte AnimationID_ID_Shoadow          = 13;
    public static final byte AnimationID_ID_Bomb             = 32;
    /**
     * REDMED's animation 30 equals Animation_ID_GOODS3.
     */
    public static final byte Animation_ID_REDMED                    = 30;
     //姓名显示
    public static final byte Animation_ID_ClickME                    = 42;
     //Combo
    public static final byte Animation_ID_COMBO                     = 05+35;
    /**
     * ComboNumShow's animation 33 equals Animation_ID_GOODS6. The COMBO constant just above is
     * written 05+35. The leading zero makes 05 an octal literal, still worth 5, so the sum is 40.
     */
    public static final byte Animation_ID_ComboNumShow              = 33;

    /**
     * 7+35 is folded at compile time to 42, the same value as Animation_ID_ClickME. Writing a
     * digit of 8 or 9 after a leading zero in such a sum would not compile, because that form is
     * octal.
     */
    public static final byte Animation_ID_DANJIA                    = 7+35;

    /**
     * DESTRUCTIBLE_1 to DESTRUCTIBLE_4 animations run from 3 to 6, that is suffix + 2. These
     * numbers are also used by E_1 (3), E_6 (4), Z_1 (5) and E_3 (6).
     */
    public static final byte Animation_ID_DESTRUCTIBLE_1     = 3;
    public static final byte Animation_ID_DESTRUCTIBLE_2     = 4;
    public static final byte Animation_ID_DESTRUCTIBLE_3     = 5;
    public static final byte Animation_ID_DESTRUCTIBLE_4     = 6;
    /**
     * DESTRUCTIBLE_6 to DESTRUCTIBLE_8 animations are 19, 20 and 21, suffix + 13. That pattern
     * stops at DESTRUCTIBLE_9, whose animation is 0.
     */
    public static final byte Animation_ID_DESTRUCTIBLE_6     = 19;
    public static final byte Animation_ID_DESTRUCTIBLE_7     = 20;
    public static final byte Animation_ID_DESTRUCTIBLE_8     = 21;
    /**
     * An animation of 0 puts DESTRUCTIBLE_9 in the same animation as ROLE, LEVEL and the other
     * kinds listed above with 0.
     */
    public static final byte Animation_ID_DESTRUCTIBLE_9     = 0;
    
    /**
     * DESTRUCTIBLE_10 and DESTRUCTIBLE_11 continue at 22 and 23. 23 is also Animation_ID_TRAP_2.
     */
    public static final byte Animation_ID_DESTRUCTIBLE_10    = 22;
    public static final byte Animation_ID_DESTRUCTIBLE_11   = 23;
    /**
     * 48 is the largest animation id in the table. It stays within the byte range with room to
     * spare.
     */
    public static final byte Animation_ID_DESTRUCTIBLE_44   = 48;
    
    
    /**
     * 05 is an octal literal equal to 5. Editing it to 08 or 09 would fail to compile, while
     * writing 5 gives the same value.
     */
    public static final byte Animation_ID_Z_1                = 05;
    /**
     * B_2, B_3 and B_4 animations are 13, 14 and 15 in class-id order, and B_22 is 46. Animation
     * 13 is shared with AnimationID_ID_Shoadow.
     */
    public static final byte Animation_ID_B_2                = 13;
    public static final byte Animation_ID_B_3                = 14;
    public static final byte Animation_ID_B_4                = 15;
    public static final byte Animation_ID_B_22               = 46;
    /**
     * The E animations are 3, 2, 6, 7 and 4 for E_1, E_2, E_3, E_4 and E_6. These numbers overlap
     * the destructible animations and Animation_ID_PUBLICANIMATION (7).
     */
    public static final byte Animation_ID_E_1                = 3;
    public static final byte Animation_ID_E_2                = 2;
    public static final byte Animation_ID_E_3                = 6;
    public static final byte Animation_ID_E_4                = 7;
    public static final byte Animation_ID_E_6                = 4;
    /**
     * TRAP_2's animation 23 equals Animation_ID_DESTRUCTIBLE_11.
     */
    public static final byte Animation_ID_TRAP_2             = 23;

    //各OBJ中属性配置时使用的下标
    public static final short Index_Param_ROLE_MAXHP   = 0+21;
    /**
     * The ROLE group is shorts, unlike the byte ids above, so indices can exceed 127. The largest
     * index in the class is 49. Here slots 21 to 24 hold MAXHP, PHYSICSATTACK, LIFE and DRIVE in
     * that order. Every 0 + n expression is folded to n at compile time.
     */
    public static final short Index_Param_ROLE_PHYSICSATTACK   = 1+21;
    /**
     * Slot 23 means LIFE for ROLE, SHOWPATH for Z_1 and the other enemy-style groups, HP for
     * destructibles and PICKUPTIMES for goods. What the value stored there means depends on the
     * class id of the object whose list is read.
     */
    public static final short Index_Param_ROLE_LIFE            = 2+21;
    public static final short Index_Param_ROLE_DRIVE           = 3+21;
    /**
     * Slot 20 is the owner slot in every group that names a BELONGTO, from ROLE and Z_1 to the
     * goods, dinosaurs and NPC.
     */
    public static final short Index_Param_ROLE_BELONGTO        = 0 + 20 ;//当前归属:0，未处理；1，用户1；2，用户2

    /**
     * Slot 48 is shared by three kinds for their boss link, and the same slot is LINKBOMB for B_1
     * and E_1 and LINKEYE for B_22. Reading 48 is only meaningful once the object's class id is
     * known. A list must hold at least 49 entries for this index to exist.
     */
    public static final short Index_Param_Shoadow_INFO_OBJ_LinkBoss = 48;
    public static final short Index_Param_Bomb_INFO_OBJ_LinkBoss    = 48;
    public static final short Index_Param_GhostEye_INFO_OBJ_LinkBoss = 48;
    /**
     * Slots 17, 18 and 19 hold a switch type and its two parameters. Every group except
     * BATTLEFIELD, LEVEL, TRAILERCAMERA and COMBONUMSHOW places them at these same indices.
     */
    public static final short Index_Param_ROLE_ACTIVETYPE      = 0 + 17;//开关类型
    public static final short Index_Param_ROLE_ACTIVEPARAM0      = 0 + 18;//开关参数0
    public static final short Index_Param_ROLE_ACTIVEPARA1      = 0 + 19;//开关参数1
    //坐标和朝向
    public static final short Index_Param_ROLE_INFO_OBJ_DIR      = 0 + 15;
    /**
     * Slot 15 holds the direction and slot 16 the facing in every group that has them. Neither
     * slot is used for these in BATTLEFIELD or LEVEL.
     */
    public static final short Index_Param_ROLE_INFO_OBJ_FACE_DIR = 0 + 16;

    /**
     * The Z_1 group gives the full enemy-style layout: 15 to 20 common, 21 to 23 drop and path, 24
     * to 27 health and defence, 28 to 39 width and height pairs, 40 to 45 rates, 46 movement type
     * and 47 initial state.
     */
    public static final short Index_Param_Z_1_ACTIVETYPE      = 0 + 17;//开关类型
    public static final short Index_Param_Z_1_ACTIVEPARAM0      = 0 + 18;//开关参数0
    public static final short Index_Param_Z_1_ACTIVEPARA1      = 0 + 19;//开关参数1
    //坐标和朝向
    public static final short Index_Param_Z_1_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_Z_1_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_Z_1_BELONGTO          = 0 + 20;
    /**
     * From slot 21 onward the values are plain literals instead of 0 + n. Both forms fold to the
     * same constant, so the difference has no effect on behaviour.
     */
    public static final short Index_Param_Z_1_DROPGOODS         = 21;
    public static final short Index_Param_Z_1_DROPRATE          = 22;
    public static final short Index_Param_Z_1_SHOWPATH          = 23;
    /**
     * MAXHP is slot 24 here but slot 21 in the ROLE group. Using Index_Param_ROLE_MAXHP on a Z_1
     * object would read slot 21, which Z_1 uses for DROPGOODS.
     */
    public static final short Index_Param_Z_1_MAXHP             = 24;
    public static final short Index_Param_Z_1_PHYSICSATTACK     = 25;
    public static final short Index_Param_Z_1_DEFENCERATE       = 26;
    public static final short Index_Param_Z_1_FALLHP            = 27;
    /**
     * Slots 28 to 39 form six width/height pairs in the order see, afoul, attack, jump, run and
     * shoot. Each H slot is its W slot plus 1; for example SHOOTW 38 pairs with SHOOTH 39.
     */
    public static final short Index_Param_Z_1_SEEW              = 28;
    public static final short Index_Param_Z_1_SEEH              = 29;
    public static final short Index_Param_Z_1_AFOULW            = 30;
    public static final short Index_Param_Z_1_AFOULH            = 31;
    public static final short Index_Param_Z_1_ATTACKW           = 32;
    public static final short Index_Param_Z_1_ATTACKH           = 33;
    public static final short Index_Param_Z_1_JUMPW             = 34;
    public static final short Index_Param_Z_1_JUMPH             = 35;
    public static final short Index_Param_Z_1_RUNW              = 36;
    public static final short Index_Param_Z_1_RUNH              = 37;
    public static final short Index_Param_Z_1_SHOOTW            = 38;
    public static final short Index_Param_Z_1_SHOOTH            = 39;
    /**
     * The rate slots 40 to 45 run chase, jump, run, afoul, attack, shoot, which is not the order
     * of the width/height pairs. AFOULW is the second pair at 30, yet AFOULRATE is 43, the fourth
     * rate, so no offset turns one index into the other.
     */
    public static final short Index_Param_Z_1_CHASERATE         = 40;
    public static final short Index_Param_Z_1_JUMPRATE          = 41;
    public static final short Index_Param_Z_1_RUNRATE           = 42;
    public static final short Index_Param_Z_1_AFOULRATE         = 43;
    public static final short Index_Param_Z_1_ATTACKRATE        = 44;
    public static final short Index_Param_Z_1_SHOOTRATE         = 45;
    /**
     * Slot 47 is the last slot that the Z_1, AUTOBIKE, B and E groups share. A list read with
     * INITSTATE must therefore hold at least 48 entries.
     */
    public static final short Index_Param_Z_1_MOVETYPE          = 46;
    public static final short Index_Param_Z_1_INITSTATE         = 47;

//AUTOBIKE
    public static final short Index_Param_AUTOBIKE_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_AUTOBIKE_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_AUTOBIKE_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_AUTOBIKE_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_AUTOBIKE_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_AUTOBIKE_BELONGTO          = 0 + 20;
    public static final short Index_Param_AUTOBIKE_DROPGOODS         = 21;
    public static final short Index_Param_AUTOBIKE_DROPRATE          = 22;
    public static final short Index_Param_AUTOBIKE_SHOWPATH          = 23;
    /**
     * AUTOBIKE keeps MAXHP at 24 and PHYSICSATTACK at 25, the enemy-style positions, not the ROLE
     * positions 21 and 22.
     */
    public static final short Index_Param_AUTOBIKE_MAXHP             = 24;
    public static final short Index_Param_AUTOBIKE_PHYSICSATTACK     = 25;
    public static final short Index_Param_AUTOBIKE_DEFENCERATE       = 26;
    public static final short Index_Param_AUTOBIKE_FALLHP            = 27;
    public static final short Index_Param_AUTOBIKE_SEEW              = 28;
    public static final short Index_Param_AUTOBIKE_SEEH              = 29;
    public static final short Index_Param_AUTOBIKE_AFOULW            = 30;
    public static final short Index_Param_AUTOBIKE_AFOULH            = 31;
    public static final short Index_Param_AUTOBIKE_ATTACKW           = 32;
    public static final short Index_Param_AUTOBIKE_ATTACKH           = 33;
    public static final short Index_Param_AUTOBIKE_JUMPW             = 34;
    public static final short Index_Param_AUTOBIKE_JUMPH             = 35;
    public static final short Index_Param_AUTOBIKE_RUNW              = 36;
    public static final short Index_Param_AUTOBIKE_RUNH              = 37;
    public static final short Index_Param_AUTOBIKE_SHOOTW            = 38;
    public static final short Index_Param_AUTOBIKE_SHOOTH            = 39;
    public static final short Index_Param_AUTOBIKE_CHASERATE         = 40;
    public static final short Index_Param_AUTOBIKE_JUMPRATE          = 41;
    public static final short Index_Param_AUTOBIKE_RUNRATE           = 42;
    public static final short Index_Param_AUTOBIKE_AFOULRATE         = 43;
    public static final short Index_Param_AUTOBIKE_ATTACKRATE        = 44;
    public static final short Index_Param_AUTOBIKE_SHOOTRATE         = 45;
    public static final short Index_Param_AUTOBIKE_MOVETYPE          = 46;
    public static final short Index_Param_AUTOBIKE_INITSTATE         = 47;

//B_1
    public static final short Index_Param_B_1_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_B_1_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_B_1_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_B_1_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_B_1_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_B_1_BELONGTO          = 0 + 20;
    public static final short Index_Param_B_1_DROPGOODS         = 21;
    public static final short Index_Param_B_1_DROPRATE          = 22;
    public static final short Index_Param_B_1_SHOWPATH          = 23;
    public static final short Index_Param_B_1_MAXHP             = 24;
    public static final short Index_Param_B_1_PHYSICSATTACK     = 25;
    public static final short Index_Param_B_1_DEFENCERATE       = 26;
    public static final short Index_Param_B_1_FALLHP            = 27;
    public static final short Index_Param_B_1_SEEW              = 28;
    public static final short Index_Param_B_1_SEEH              = 29;
    public static final short Index_Param_B_1_AFOULW            = 30;
    public static final short Index_Param_B_1_AFOULH            = 31;
    public static final short Index_Param_B_1_ATTACKW           = 32;
    public static final short Index_Param_B_1_ATTACKH           = 33;
    public static final short Index_Param_B_1_JUMPW             = 34;
    public static final short Index_Param_B_1_JUMPH             = 35;
    public static final short Index_Param_B_1_RUNW              = 36;
    public static final short Index_Param_B_1_RUNH              = 37;
    public static final short Index_Param_B_1_SHOOTW            = 38;
    public static final short Index_Param_B_1_SHOOTH            = 39;
    public static final short Index_Param_B_1_CHASERATE         = 40;
    public static final short Index_Param_B_1_JUMPRATE          = 41;
    public static final short Index_Param_B_1_RUNRATE           = 42;
    public static final short Index_Param_B_1_AFOULRATE         = 43;
    public static final short Index_Param_B_1_ATTACKRATE        = 44;
    public static final short Index_Param_B_1_SHOOTRATE         = 45;
    public static final short Index_Param_B_1_MOVETYPE          = 46;
    public static final short Index_Param_B_1_INITSTATE         = 47;
    /**
     * LINKBOMB is slot 48, the same index used by E_1's LINKBOMB and by the LinkBoss entries of
     * Shoadow, Bomb and GhostEye.
     */
    public static final short Index_Param_B_1_LINKBOMB          = 48;
    /**
     * LINKSHOADOW at 49 is the highest index in the class. A B_1 parameter list must hold at least
     * 50 entries for it to be read.
     */
    public static final short Index_Param_B_1_LINKSHOADOW       = 49;

//B_2
    public static final short Index_Param_B_2_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_B_2_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_B_2_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_B_2_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_B_2_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_B_2_BELONGTO          = 0 + 20;
    public static final short Index_Param_B_2_DROPGOODS         = 21;
    public static final short Index_Param_B_2_DROPRATE          = 22;
    public static final short Index_Param_B_2_SHOWPATH          = 23;
    public static final short Index_Param_B_2_MAXHP             = 24;
    public static final short Index_Param_B_2_PHYSICSATTACK     = 25;
    public static final short Index_Param_B_2_DEFENCERATE       = 26;
    public static final short Index_Param_B_2_FALLHP            = 27;
    public static final short Index_Param_B_2_SEEW              = 28;
    public static final short Index_Param_B_2_SEEH              = 29;
    public static final short Index_Param_B_2_AFOULW            = 30;
    public static final short Index_Param_B_2_AFOULH            = 31;
    public static final short Index_Param_B_2_ATTACKW           = 32;
    public static final short Index_Param_B_2_ATTACKH           = 33;
    public static final short Index_Param_B_2_JUMPW             = 34;
    public static final short Index_Param_B_2_JUMPH             = 35;
    public static final short Index_Param_B_2_RUNW              = 36;
    public static final short Index_Param_B_2_RUNH              = 37;
    public static final short Index_Param_B_2_SHOOTW            = 38;
    public static final short Index_Param_B_2_SHOOTH            = 39;
    public static final short Index_Param_B_2_CHASERATE         = 40;
    public static final short Index_Param_B_2_JUMPRATE          = 41;
    public static final short Index_Param_B_2_RUNRATE           = 42;
    public static final short Index_Param_B_2_AFOULRATE         = 43;
    public static final short Index_Param_B_2_ATTACKRATE        = 44;
    public static final short Index_Param_B_2_SHOOTRATE         = 45;
    public static final short Index_Param_B_2_MOVETYPE          = 46;
    public static final short Index_Param_B_2_INITSTATE         = 47;

//B_3
    public static final short Index_Param_B_3_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_B_3_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_B_3_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_B_3_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_B_3_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_B_3_BELONGTO          = 0 + 20;
    public static final short Index_Param_B_3_DROPGOODS         = 21;
    public static final short Index_Param_B_3_DROPRATE          = 22;
    public static final short Index_Param_B_3_SHOWPATH          = 23;
    public static final short Index_Param_B_3_MAXHP             = 24;
    public static final short Index_Param_B_3_PHYSICSATTACK     = 25;
    public static final short Index_Param_B_3_DEFENCERATE       = 26;
    public static final short Index_Param_B_3_FALLHP            = 27;
    public static final short Index_Param_B_3_SEEW              = 28;
    public static final short Index_Param_B_3_SEEH              = 29;
    public static final short Index_Param_B_3_AFOULW            = 30;
    public static final short Index_Param_B_3_AFOULH            = 31;
    public static final short Index_Param_B_3_ATTACKW           = 32;
    public static final short Index_Param_B_3_ATTACKH           = 33;
    public static final short Index_Param_B_3_JUMPW             = 34;
    public static final short Index_Param_B_3_JUMPH             = 35;
    public static final short Index_Param_B_3_RUNW              = 36;
    public static final short Index_Param_B_3_RUNH              = 37;
    public static final short Index_Param_B_3_SHOOTW            = 38;
    public static final short Index_Param_B_3_SHOOTH            = 39;
    public static final short Index_Param_B_3_CHASERATE         = 40;
    public static final short Index_Param_B_3_JUMPRATE          = 41;
    public static final short Index_Param_B_3_RUNRATE           = 42;
    public static final short Index_Param_B_3_AFOULRATE         = 43;
    public static final short Index_Param_B_3_ATTACKRATE        = 44;
    public static final short Index_Param_B_3_SHOOTRATE         = 45;
    public static final short Index_Param_B_3_MOVETYPE          = 46;
    public static final short Index_Param_B_3_INITSTATE         = 47;

//B_4
    public static final short Index_Param_B_4_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_B_4_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_B_4_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_B_4_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_B_4_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_B_4_BELONGTO          = 0 + 20;
    public static final short Index_Param_B_4_DROPGOODS         = 21;
    public static final short Index_Param_B_4_DROPRATE          = 22;
    public static final short Index_Param_B_4_SHOWPATH          = 23;
    public static final short Index_Param_B_4_MAXHP             = 24;
    public static final short Index_Param_B_4_PHYSICSATTACK     = 25;
    public static final short Index_Param_B_4_DEFENCERATE       = 26;
    public static final short Index_Param_B_4_FALLHP            = 27;
    public static final short Index_Param_B_4_SEEW              = 28;
    public static final short Index_Param_B_4_SEEH              = 29;
    public static final short Index_Param_B_4_AFOULW            = 30;
    public static final short Index_Param_B_4_AFOULH            = 31;
    public static final short Index_Param_B_4_ATTACKW           = 32;
    public static final short Index_Param_B_4_ATTACKH           = 33;
    public static final short Index_Param_B_4_JUMPW             = 34;
    public static final short Index_Param_B_4_JUMPH             = 35;
    public static final short Index_Param_B_4_RUNW              = 36;
    public static final short Index_Param_B_4_RUNH              = 37;
    public static final short Index_Param_B_4_SHOOTW            = 38;
    public static final short Index_Param_B_4_SHOOTH            = 39;
    public static final short Index_Param_B_4_CHASERATE         = 40;
    public static final short Index_Param_B_4_JUMPRATE          = 41;
    public static final short Index_Param_B_4_RUNRATE           = 42;
    public static final short Index_Param_B_4_AFOULRATE         = 43;
    public static final short Index_Param_B_4_ATTACKRATE        = 44;
    public static final short Index_Param_B_4_SHOOTRATE         = 45;
    public static final short Index_Param_B_4_MOVETYPE          = 46;
    public static final short Index_Param_B_4_INITSTATE         = 47;

//B_22
    public static final short Index_Param_B_22_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_B_22_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_B_22_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_B_22_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_B_22_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_B_22_BELONGTO          = 0 + 20;
    public static final short Index_Param_B_22_DROPGOODS         = 21;
    public static final short Index_Param_B_22_DROPRATE          = 22;
    public static final short Index_Param_B_22_SHOWPATH          = 23;
    public static final short Index_Param_B_22_MAXHP             = 24;
    public static final short Index_Param_B_22_PHYSICSATTACK     = 25;
    public static final short Index_Param_B_22_DEFENCERATE       = 26;
    public static final short Index_Param_B_22_FALLHP            = 27;
    public static final short Index_Param_B_22_SEEW              = 28;
    public static final short Index_Param_B_22_SEEH              = 29;
    public static final short Index_Param_B_22_AFOULW            = 30;
    public static final short Index_Param_B_22_AFOULH            = 31;
    public static final short Index_Param_B_22_ATTACKW           = 32;
    public static final short Index_Param_B_22_ATTACKH           = 33;
    public static final short Index_Param_B_22_JUMPW             = 34;
    public static final short Index_Param_B_22_JUMPH             = 35;
    public static final short Index_Param_B_22_RUNW              = 36;
    public static final short Index_Param_B_22_RUNH              = 37;
    public static final short Index_Param_B_22_SHOOTW            = 38;
    public static final short Index_Param_B_22_SHOOTH            = 39;
    public static final short Index_Param_B_22_CHASERATE         = 40;
    public static final short Index_Param_B_22_JUMPRATE          = 41;
    public static final short Index_Param_B_22_RUNRATE           = 42;
    public static final short Index_Param_B_22_AFOULRATE         = 43;
    public static final short Index_Param_B_22_ATTACKRATE        = 44;
    public static final short Index_Param_B_22_SHOOTRATE         = 45;
    public static final short Index_Param_B_22_MOVETYPE          = 46;
    public static final short Index_Param_B_22_INITSTATE         = 47;
    /**
     * LINKEYE uses slot 48, the index that B_1 and E_1 use for LINKBOMB.
     */
    public static final short Index_Param_B_22_LINKEYE           = 48;

//E_1
    public static final short Index_Param_E_1_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_E_1_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_E_1_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_E_1_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_E_1_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_E_1_BELONGTO          = 0 + 20;
    public static final short Index_Param_E_1_DROPGOODS         = 21;
    public static final short Index_Param_E_1_DROPRATE          = 22;
    public static final short Index_Param_E_1_SHOWPATH          = 23;
    public static final short Index_Param_E_1_MAXHP             = 24;
    public static final short Index_Param_E_1_PHYSICSATTACK     = 25;
    public static final short Index_Param_E_1_DEFENCERATE       = 26;
    public static final short Index_Param_E_1_FALLHP            = 27;
    public static final short Index_Param_E_1_SEEW              = 28;
    public static final short Index_Param_E_1_SEEH              = 29;
    public static final short Index_Param_E_1_AFOULW            = 30;
    public static final short Index_Param_E_1_AFOULH            = 31;
    public static final short Index_Param_E_1_ATTACKW           = 32;
    public static final short Index_Param_E_1_ATTACKH           = 33;
    public static final short Index_Param_E_1_JUMPW             = 34;
    public static final short Index_Param_E_1_JUMPH             = 35;
    public static final short Index_Param_E_1_RUNW              = 36;
    public static final short Index_Param_E_1_RUNH              = 37;
    public static final short Index_Param_E_1_SHOOTW            = 38;
    public static final short Index_Param_E_1_SHOOTH            = 39;
    public static final short Index_Param_E_1_CHASERATE         = 40;
    public static final short Index_Param_E_1_JUMPRATE          = 41;
    public static final short Index_Param_E_1_RUNRATE           = 42;
    public static final short Index_Param_E_1_AFOULRATE         = 43;
    public static final short Index_Param_E_1_ATTACKRATE        = 44;
    public static final short Index_Param_E_1_SHOOTRATE         = 45;
    public static final short Index_Param_E_1_MOVETYPE          = 46;
    public static final short Index_Param_E_1_INITSTATE         = 47;
    /**
     * Slot 48 again, so an E_1 list must hold at least 49 entries when this slot is read.
     */
    public static final short Index_Param_E_1_LINKBOMB          = 48;

//E_2
    public static final short Index_Param_E_2_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_E_2_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_E_2_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_E_2_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_E_2_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_E_2_BELONGTO          = 0 + 20;
    public static final short Index_Param_E_2_DROPGOODS         = 21;
    public static final short Index_Param_E_2_DROPRATE          = 22;
    public static final short Index_Param_E_2_SHOWPATH          = 23;
    public static final short Index_Param_E_2_MAXHP             = 24;
    public static final short Index_Param_E_2_PHYSICSATTACK     = 25;
    public static final short Index_Param_E_2_DEFENCERATE       = 26;
    public static final short Index_Param_E_2_FALLHP            = 27;
    public static final short Index_Param_E_2_SEEW              = 28;
    public static final short Index_Param_E_2_SEEH              = 29;
    public static final short Index_Param_E_2_AFOULW            = 30;
    public static final short Index_Param_E_2_AFOULH            = 31;
    public static final short Index_Param_E_2_ATTACKW           = 32;
    public static final short Index_Param_E_2_ATTACKH           = 33;
    public static final short Index_Param_E_2_JUMPW             = 34;
    public static final short Index_Param_E_2_JUMPH             = 35;
    public static final short Index_Param_E_2_RUNW              = 36;
    public static final short Index_Param_E_2_RUNH              = 37;
    public static final short Index_Param_E_2_SHOOTW            = 38;
    public static final short Index_Param_E_2_SHOOTH            = 39;
    public static final short Index_Param_E_2_CHASERATE         = 40;
    public static final short Index_Param_E_2_JUMPRATE          = 41;
    public static final short Index_Param_E_2_RUNRATE           = 42;
    public static final short Index_Param_E_2_AFOULRATE         = 43;
    public static final short Index_Param_E_2_ATTACKRATE        = 44;
    public static final short Index_Param_E_2_SHOOTRATE         = 45;
    public static final short Index_Param_E_2_MOVETYPE          = 46;
    public static final short Index_Param_E_2_INITSTATE         = 47;

//E_3
    public static final short Index_Param_E_3_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_E_3_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_E_3_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_E_3_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_E_3_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_E_3_BELONGTO          = 0 + 20;
    public static final short Index_Param_E_3_DROPGOODS         = 21;
    public static final short Index_Param_E_3_DROPRATE          = 22;
    public static final short Index_Param_E_3_SHOWPATH          = 23;
    public static final short Index_Param_E_3_MAXHP             = 24;
    public static final short Index_Param_E_3_PHYSICSATTACK     = 25;
    public static final short Index_Param_E_3_DEFENCERATE       = 26;
    public static final short Index_Param_E_3_FALLHP            = 27;
    public static final short Index_Param_E_3_SEEW              = 28;
    public static final short Index_Param_E_3_SEEH              = 29;
    public static final short Index_Param_E_3_AFOULW            = 30;
    public static final short Index_Param_E_3_AFOULH            = 31;
    public static final short Index_Param_E_3_ATTACKW           = 32;
    public static final short Index_Param_E_3_ATTACKH           = 33;
    public static final short Index_Param_E_3_JUMPW             = 34;
    public static final short Index_Param_E_3_JUMPH             = 35;
    public static final short Index_Param_E_3_RUNW              = 36;
    public static final short Index_Param_E_3_RUNH              = 37;
    public static final short Index_Param_E_3_SHOOTW            = 38;
    public static final short Index_Param_E_3_SHOOTH            = 39;
    public static final short Index_Param_E_3_CHASERATE         = 40;
    public static final short Index_Param_E_3_JUMPRATE          = 41;
    public static final short Index_Param_E_3_RUNRATE           = 42;
    public static final short Index_Param_E_3_AFOULRATE         = 43;
    public static final short Index_Param_E_3_ATTACKRATE        = 44;
    public static final short Index_Param_E_3_SHOOTRATE         = 45;
    public static final short Index_Param_E_3_MOVETYPE          = 46;
    public static final short Index_Param_E_3_INITSTATE         = 47;

//E_4
    public static final short Index_Param_E_4_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_E_4_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_E_4_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_E_4_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_E_4_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_E_4_BELONGTO          = 0 + 20;
    public static final short Index_Param_E_4_DROPGOODS         = 21;
    public static final short Index_Param_E_4_DROPRATE          = 22;
    public static final short Index_Param_E_4_SHOWPATH          = 23;
    public static final short Index_Param_E_4_MAXHP             = 24;
    public static final short Index_Param_E_4_PHYSICSATTACK     = 25;
    public static final short Index_Param_E_4_DEFENCERATE       = 26;
    public static final short Index_Param_E_4_FALLHP            = 27;
    public static final short Index_Param_E_4_SEEW              = 28;
    public static final short Index_Param_E_4_SEEH              = 29;
    public static final short Index_Param_E_4_AFOULW            = 30;
    public static final short Index_Param_E_4_AFOULH            = 31;
    public static final short Index_Param_E_4_ATTACKW           = 32;
    public static final short Index_Param_E_4_ATTACKH           = 33;
    public static final short Index_Param_E_4_JUMPW             = 34;
    public static final short Index_Param_E_4_JUMPH             = 35;
    public static final short Index_Param_E_4_RUNW              = 36;
    public static final short Index_Param_E_4_RUNH              = 37;
    public static final short Index_Param_E_4_SHOOTW            = 38;
    public static final short Index_Param_E_4_SHOOTH            = 39;
    public static final short Index_Param_E_4_CHASERATE         = 40;
    public static final short Index_Param_E_4_JUMPRATE          = 41;
    public static final short Index_Param_E_4_RUNRATE           = 42;
    public static final short Index_Param_E_4_AFOULRATE         = 43;
    public static final short Index_Param_E_4_ATTACKRATE        = 44;
    public static final short Index_Param_E_4_SHOOTRATE         = 45;
    public static final short Index_Param_E_4_MOVETYPE          = 46;
    public static final short Index_Param_E_4_INITSTATE         = 47;

//E_5
    public static final short Index_Param_E_5_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_E_5_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_E_5_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_E_5_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_E_5_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_E_5_BELONGTO          = 0 + 20;
    public static final short Index_Param_E_5_DROPGOODS         = 21;
    public static final short Index_Param_E_5_DROPRATE          = 22;
    public static final short Index_Param_E_5_SHOWPATH          = 23;
    public static final short Index_Param_E_5_MAXHP             = 24;
    public static final short Index_Param_E_5_PHYSICSATTACK     = 25;
    public static final short Index_Param_E_5_DEFENCERATE       = 26;
    public static final short Index_Param_E_5_FALLHP            = 27;
    public static final short Index_Param_E_5_SEEW              = 28;
    public static final short Index_Param_E_5_SEEH              = 29;
    public static final short Index_Param_E_5_AFOULW            = 30;
    public static final short Index_Param_E_5_AFOULH            = 31;
    public static final short Index_Param_E_5_ATTACKW           = 32;
    public static final short Index_Param_E_5_ATTACKH           = 33;
    public static final short Index_Param_E_5_JUMPW             = 34;
    public static final short Index_Param_E_5_JUMPH             = 35;
    public static final short Index_Param_E_5_RUNW              = 36;
    public static final short Index_Param_E_5_RUNH              = 37;
    public static final short Index_Param_E_5_SHOOTW            = 38;
    public static final short Index_Param_E_5_SHOOTH            = 39;
    public static final short Index_Param_E_5_CHASERATE         = 40;
    public static final short Index_Param_E_5_JUMPRATE          = 41;
    public static final short Index_Param_E_5_RUNRATE           = 42;
    public static final short Index_Param_E_5_AFOULRATE         = 43;
    public static final short Index_Param_E_5_ATTACKRATE        = 44;
    public static final short Index_Param_E_5_SHOOTRATE         = 45;
    public static final short Index_Param_E_5_MOVETYPE          = 46;
    public static final short Index_Param_E_5_INITSTATE         = 47;

//DESTRUCTIBLE
    public static final short Index_Param_DESTRUCTIBLE_1_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_DESTRUCTIBLE_1_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_DESTRUCTIBLE_1_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_DESTRUCTIBLE_1_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DESTRUCTIBLE_1_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_DESTRUCTIBLE_1_BELONGTO          = 0 + 20;
    public static final short Index_Param_DESTRUCTIBLE_1_DROPGOODS         = 21;
    public static final short Index_Param_DESTRUCTIBLE_1_DROPRATE          = 22;
    /**
     * HP is slot 23 for destructibles, while enemy-style groups keep MAXHP at 24 and ROLE at 21.
     * Destructible values must be read with destructible names.
     */
    public static final short Index_Param_DESTRUCTIBLE_1_HP                = 23;

    /**
     * DESTRUCTIBLE_2 uses the same nine indices as DESTRUCTIBLE_1. The same holds for 3 to 11 and
     * 44 below.
     */
    public static final short Index_Param_DESTRUCTIBLE_2_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_DESTRUCTIBLE_2_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_DESTRUCTIBLE_2_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_DESTRUCTIBLE_2_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DESTRUCTIBLE_2_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_DESTRUCTIBLE_2_BELONGTO          = 0 + 20;
    public static final short Index_Param_DESTRUCTIBLE_2_DROPGOODS         = 21;
    public static final short Index_Param_DESTRUCTIBLE_2_DROPRATE          = 22;
    public static final short Index_Param_DESTRUCTIBLE_2_HP                = 23;

    public static final short Index_Param_DESTRUCTIBLE_3_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_DESTRUCTIBLE_3_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_DESTRUCTIBLE_3_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_DESTRUCTIBLE_3_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DESTRUCTIBLE_3_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_DESTRUCTIBLE_3_BELONGTO          = 0 + 20;
    public static final short Index_Param_DESTRUCTIBLE_3_DROPGOODS         = 21;
    public static final short Index_Param_DESTRUCTIBLE_3_DROPRATE          = 22;
    public static final short Index_Param_DESTRUCTIBLE_3_HP                = 23;

    public static final short Index_Param_DESTRUCTIBLE_4_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_DESTRUCTIBLE_4_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_DESTRUCTIBLE_4_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_DESTRUCTIBLE_4_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DESTRUCTIBLE_4_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_DESTRUCTIBLE_4_BELONGTO          = 0 + 20;
    public static final short Index_Param_DESTRUCTIBLE_4_DROPGOODS         = 21;
    public static final short Index_Param_DESTRUCTIBLE_4_DROPRATE          = 22;
    public static final short Index_Param_DESTRUCTIBLE_4_HP                = 23;

    /**
     * Group 5 follows the same destructible layout, with HP at slot 23.
     */
    public static final short Index_Param_DESTRUCTIBLE_5_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_DESTRUCTIBLE_5_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_DESTRUCTIBLE_5_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_DESTRUCTIBLE_5_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DESTRUCTIBLE_5_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_DESTRUCTIBLE_5_BELONGTO          = 0 + 20;
    public static final short Index_Param_DESTRUCTIBLE_5_DROPGOODS         = 21;
    public static final short Index_Param_DESTRUCTIBLE_5_DROPRATE          = 22;
    public static final short Index_Param_DESTRUCTIBLE_5_HP                = 23;

    public static final short Index_Param_DESTRUCTIBLE_6_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_DESTRUCTIBLE_6_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_DESTRUCTIBLE_6_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_DESTRUCTIBLE_6_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DESTRUCTIBLE_6_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_DESTRUCTIBLE_6_BELONGTO          = 0 + 20;
    public static final short Index_Param_DESTRUCTIBLE_6_DROPGOODS         = 21;
    public static final short Index_Param_DESTRUCTIBLE_6_DROPRATE          = 22;
    public static final short Index_Param_DESTRUCTIBLE_6_HP                = 23;

    public static final short Index_Param_DESTRUCTIBLE_7_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_DESTRUCTIBLE_7_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_DESTRUCTIBLE_7_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_DESTRUCTIBLE_7_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DESTRUCTIBLE_7_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_DESTRUCTIBLE_7_BELONGTO          = 0 + 20;
    public static final short Index_Param_DESTRUCTIBLE_7_DROPGOODS         = 21;
    public static final short Index_Param_DESTRUCTIBLE_7_DROPRATE          = 22;
    public static final short Index_Param_DESTRUCTIBLE_7_HP                = 23;

    public static final short Index_Param_DESTRUCTIBLE_8_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_DESTRUCTIBLE_8_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_DESTRUCTIBLE_8_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_DESTRUCTIBLE_8_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DESTRUCTIBLE_8_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_DESTRUCTIBLE_8_BELONGTO          = 0 + 20;
    public static final short Index_Param_DESTRUCTIBLE_8_DROPGOODS         = 21;
    public static final short Index_Param_DESTRUCTIBLE_8_DROPRATE          = 22;
    public static final short Index_Param_DESTRUCTIBLE_8_HP                = 23;

    public static final short Index_Param_DESTRUCTIBLE_9_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_DESTRUCTIBLE_9_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_DESTRUCTIBLE_9_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_DESTRUCTIBLE_9_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DESTRUCTIBLE_9_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_DESTRUCTIBLE_9_BELONGTO          = 0 + 20;
    public static final short Index_Param_DESTRUCTIBLE_9_DROPGOODS         = 21;
    public static final short Index_Param_DESTRUCTIBLE_9_DROPRATE          = 22;
    public static final short Index_Param_DESTRUCTIBLE_9_HP                = 23;

    /**
     * DESTRUCTIBLE_10 keeps HP at 23, like every destructible group here.
     */
    public static final short Index_Param_DESTRUCTIBLE_10_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_DESTRUCTIBLE_10_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_DESTRUCTIBLE_10_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_DESTRUCTIBLE_10_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DESTRUCTIBLE_10_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_DESTRUCTIBLE_10_BELONGTO          = 0 + 20;
    public static final short Index_Param_DESTRUCTIBLE_10_DROPGOODS         = 21;
    public static final short Index_Param_DESTRUCTIBLE_10_DROPRATE          = 22;
    public static final short Index_Param_DESTRUCTIBLE_10_HP                = 23;

    public static final short Index_Param_DESTRUCTIBLE_11_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_DESTRUCTIBLE_11_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_DESTRUCTIBLE_11_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_DESTRUCTIBLE_11_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DESTRUCTIBLE_11_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_DESTRUCTIBLE_11_BELONGTO          = 0 + 20;
    public static final short Index_Param_DESTRUCTIBLE_11_DROPGOODS         = 21;
    public static final short Index_Param_DESTRUCTIBLE_11_DROPRATE          = 22;
    public static final short Index_Param_DESTRUCTIBLE_11_HP                = 23;

    /**
     * DESTRUCTIBLE_44 keeps the destructible layout, although its class id is 55.
     */
    public static final short Index_Param_DESTRUCTIBLE_44_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_DESTRUCTIBLE_44_INFO_OBJ_FACE_DIR = 0 + 16;
    public static final short Index_Param_DESTRUCTIBLE_44_ACTIVETYPE        = 0 + 17;
    public static final short Index_Param_DESTRUCTIBLE_44_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DESTRUCTIBLE_44_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_DESTRUCTIBLE_44_BELONGTO          = 0 + 20;
    public static final short Index_Param_DESTRUCTIBLE_44_DROPGOODS         = 21;
    public static final short Index_Param_DESTRUCTIBLE_44_DROPRATE          = 22;
    public static final short Index_Param_DESTRUCTIBLE_44_HP                = 23;

//BATTLEFIELD
    public static final short Index_Param_BATTLEFIELD_TYPE          = 0 + 15;
    /**
     * BATTLEFIELD reuses slots 15 and 16 for TYPE and CANBACK, and slot 17 for OBJDIEWHENDIE.
     * Reading these with the direction or switch names from other groups would return battlefield
     * settings instead.
     */
    public static final short Index_Param_BATTLEFIELD_CANBACK       = 0 + 16;
    public static final short Index_Param_BATTLEFIELD_OBJDIEWHENDIE = 0 + 17;
    public static final short Index_Param_BATTLEFIELD_HEROTIME      = 0 + 18;
    public static final short Index_Param_BATTLEFIELD_LIVETIME      = 0 + 19;
    /**
     * NEXTFIELD takes slot 20, the slot other groups use for BELONGTO.
     */
    public static final short Index_Param_BATTLEFIELD_NEXTFIELD     = 0 + 20;
    /**
     * PICKUPTIME at 21 is the last battlefield slot named here, so a battlefield list needs at
     * least 22 entries.
     */
    public static final short Index_Param_BATTLEFIELD_PICKUPTIME    = 0 + 21;

//DANJIA
    public static final short Index_Param_DANJIA_ACTIVETYPE      = 0 + 17;
    public static final short Index_Param_DANJIA_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DANJIA_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_DANJIA_BELONGTO        = 0 + 20;
    /**
     * TYPE at 21 sits where ROLE keeps MAXHP and Z_1 keeps DROPGOODS.
     */
    public static final short Index_Param_DANJIA_TYPE                     = 0 + 21;
    public static final short Index_Param_DANJIA_LIVETIME                 = 22;
    /**
     * PICKUPTIMES at 23 and USETIMES at 24 are adjacent counts. SUPPLYUSETIMES and the drop and
     * reset settings that follow occupy 25 to 30.
     */
    public static final short Index_Param_DANJIA_PICKUPTIMES              = 23;
    public static final short Index_Param_DANJIA_USETIMES                 = 24;
    public static final short Index_Param_DANJIA_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_DANJIA_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_DANJIA_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_DANJIA_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_DANJIA_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_DANJIA_RESETPICKUPAFTERDROPED   = 30;
    /**
     * PARABOLA at 31 is the last of the settings block. The bullet data begins at 32.
     */
    public static final short Index_Param_DANJIA_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_DANJIA_BULLETID                 = 32;
    /**
     * Slots 33 and 34 form one key/value pair. Only pair 0 is named, so any further pairs have no
     * index constant here.
     */
    public static final short Index_Param_DANJIA_PROKEY0                 = 33;
    public static final short Index_Param_DANJIA_PROVALUE0                 = 34;
    /**
     * DIR and FACE_DIR are declared last but occupy slots 15 and 16. Declaration order in these
     * groups does not follow slot order.
     */
    public static final short Index_Param_DANJIA_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_DANJIA_INFO_OBJ_FACE_DIR = 0 + 16 ;

      //ROLE
    public static final short Index_Param_ROLE1_ACTIVETYPE      = 0 + 17;
    public static final short Index_Param_ROLE1_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_ROLE1_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_ROLE1_BELONGTO        = 0 + 20;
    public static final short Index_Param_ROLE1_TYPE                     = 0 + 21;
    public static final short Index_Param_ROLE1_LIVETIME                 = 22;
    public static final short Index_Param_ROLE1_PICKUPTIMES              = 23;
    public static final short Index_Param_ROLE1_USETIMES                 = 24;
    public static final short Index_Param_ROLE1_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_ROLE1_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_ROLE1_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_ROLE1_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_ROLE1_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_ROLE1_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_ROLE1_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_ROLE1_BULLETID                 = 32;
    public static final short Index_Param_ROLE1_PROKEY0                 = 33;
    public static final short Index_Param_ROLE1_PROVALUE0                 = 34;
    public static final short Index_Param_ROLE1_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_ROLE1_INFO_OBJ_FACE_DIR = 0 + 16 ;

      //ROLE
    public static final short Index_Param_ROLE2_ACTIVETYPE      = 0 + 17;
    public static final short Index_Param_ROLE2_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_ROLE2_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_ROLE2_BELONGTO        = 0 + 20;
    public static final short Index_Param_ROLE2_TYPE                     = 0 + 21;
    public static final short Index_Param_ROLE2_LIVETIME                 = 22;
    public static final short Index_Param_ROLE2_PICKUPTIMES              = 23;
    public static final short Index_Param_ROLE2_USETIMES                 = 24;
    public static final short Index_Param_ROLE2_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_ROLE2_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_ROLE2_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_ROLE2_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_ROLE2_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_ROLE2_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_ROLE2_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_ROLE2_BULLETID                 = 32;
    public static final short Index_Param_ROLE2_PROKEY0                 = 33;
    public static final short Index_Param_ROLE2_PROVALUE0                 = 34;
    public static final short Index_Param_ROLE2_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_ROLE2_INFO_OBJ_FACE_DIR = 0 + 16 ;

      //ROLE
    public static final short Index_Param_ROLE3_ACTIVETYPE      = 0 + 17;
    public static final short Index_Param_ROLE3_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_ROLE3_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_ROLE3_BELONGTO        = 0 + 20;
    public static final short Index_Param_ROLE3_TYPE                     = 0 + 21;
    public static final short Index_Param_ROLE3_LIVETIME                 = 22;
    public static final short Index_Param_ROLE3_PICKUPTIMES              = 23;
    public static final short Index_Param_ROLE3_USETIMES                 = 24;
    public static final short Index_Param_ROLE3_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_ROLE3_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_ROLE3_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_ROLE3_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_ROLE3_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_ROLE3_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_ROLE3_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_ROLE3_BULLETID                 = 32;
    public static final short Index_Param_ROLE3_PROKEY0                 = 33;
    public static final short Index_Param_ROLE3_PROVALUE0                 = 34;
    public static final short Index_Param_ROLE3_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_ROLE3_INFO_OBJ_FACE_DIR = 0 + 16 ;

      //ROLE
    public static final short Index_Param_ROLE4_ACTIVETYPE      = 0 + 17;
    public static final short Index_Param_ROLE4_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_ROLE4_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_ROLE4_BELONGTO        = 0 + 20;
    public static final short Index_Param_ROLE4_TYPE                     = 0 + 21;
    public static final short Index_Param_ROLE4_LIVETIME                 = 22;
    public static final short Index_Param_ROLE4_PICKUPTIMES              = 23;
    public static final short Index_Param_ROLE4_USETIMES                 = 24;
    public static final short Index_Param_ROLE4_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_ROLE4_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_ROLE4_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_ROLE4_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_ROLE4_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_ROLE4_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_ROLE4_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_ROLE4_BULLETID                 = 32;
    public static final short Index_Param_ROLE4_PROKEY0                 = 33;
    public static final short Index_Param_ROLE4_PROVALUE0                 = 34;
    public static final short Index_Param_ROLE4_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_ROLE4_INFO_OBJ_FACE_DIR = 0 + 16 ;

      //ROLE
    public static final short Index_Param_ROLE5_ACTIVETYPE      = 0 + 17;
    public static final short Index_Param_ROLE5_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_ROLE5_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_ROLE5_BELONGTO        = 0 + 20;
    public static final short Index_Param_ROLE5_TYPE                     = 0 + 21;
    public static final short Index_Param_ROLE5_LIVETIME                 = 22;
    public static final short Index_Param_ROLE5_PICKUPTIMES              = 23;
    public static final short Index_Param_ROLE5_USETIMES                 = 24;
    public static final short Index_Param_ROLE5_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_ROLE5_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_ROLE5_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_ROLE5_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_ROLE5_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_ROLE5_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_ROLE5_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_ROLE5_BULLETID                 = 32;
    public static final short Index_Param_ROLE5_PROKEY0                 = 33;
    public static final short Index_Param_ROLE5_PROVALUE0                 = 34;
    public static final short Index_Param_ROLE5_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_ROLE5_INFO_OBJ_FACE_DIR = 0 + 16 ;

      //ROLE
    public static final short Index_Param_ROLE6_ACTIVETYPE      = 0 + 17;
    public static final short Index_Param_ROLE6_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_ROLE6_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_ROLE6_BELONGTO        = 0 + 20;
    public static final short Index_Param_ROLE6_TYPE                     = 0 + 21;
    public static final short Index_Param_ROLE6_LIVETIME                 = 22;
    public static final short Index_Param_ROLE6_PICKUPTIMES              = 23;
    public static final short Index_Param_ROLE6_USETIMES                 = 24;
    public static final short Index_Param_ROLE6_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_ROLE6_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_ROLE6_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_ROLE6_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_ROLE6_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_ROLE6_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_ROLE6_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_ROLE6_BULLETID                 = 32;
    public static final short Index_Param_ROLE6_PROKEY0                 = 33;
    public static final short Index_Param_ROLE6_PROVALUE0                 = 34;
    public static final short Index_Param_ROLE6_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_ROLE6_INFO_OBJ_FACE_DIR = 0 + 16 ;

    //GoodWeapen obj

    public static final short Index_Param_GOODS_EXPENDABLE_ACTIVETYPE      = 0 + 17;//开关类型
    public static final short Index_Param_GOODS_EXPENDABLE_ACTIVEPARAM0      = 0 + 18;//开关参数0
    public static final short Index_Param_GOODS_EXPENDABLE_ACTIVEPARA1      = 0 + 19;//开关参数1
    /**
     * Owner at 20 and type at 21 follow the same positions as DANJIA and the numbered GOODS
     * groups.
     */
    public static final short Index_Param_GOODS_EXPENDABLE_BELONGTO        = 0 + 20;
    public static final short Index_Param_GOODS_EXPENDABLE_TYPE                     = 0 + 21;
    public static final short Index_Param_GOODS_EXPENDABLE_LIVETIME                 = 22;
    public static final short Index_Param_GOODS_EXPENDABLE_PICKUPTIMES              = 23;
    public static final short Index_Param_GOODS_EXPENDABLE_USETIMES                 = 24;
    public static final short Index_Param_GOODS_EXPENDABLE_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_GOODS_EXPENDABLE_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_GOODS_EXPENDABLE_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_GOODS_EXPENDABLE_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_GOODS_EXPENDABLE_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_GOODS_EXPENDABLE_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_GOODS_EXPENDABLE_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_GOODS_EXPENDABLE_BULLETID                 = 32;
    public static final short Index_Param_GOODS_EXPENDABLE_PROKEY0                 = 33;
    public static final short Index_Param_GOODS_EXPENDABLE_PROVALUE0                 = 34;
    //坐标和朝向
    public static final short Index_Param_GOODS_EXPENDABLE_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_GOODS_EXPENDABLE_INFO_OBJ_FACE_DIR = 0 + 16 ;

    /**
     * SHOOTABLEWAPEAN uses the same 15 to 34 indices as GOODS_EXPENDABLE.
     */
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_ACTIVETYPE      = 0 + 17;//开关类型
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_ACTIVEPARAM0      = 0 + 18;//开关参数0
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_ACTIVEPARA1      = 0 + 19;//开关参数1
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_BELONGTO        = 0 + 20;
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_TYPE                     = 0 + 21;
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_LIVETIME                 = 22;
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_PICKUPTIMES              = 23;
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_USETIMES                 = 24;
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_BULLETID                 = 32;
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_PROKEY0                 = 33;
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_PROVALUE0                 = 34;
    //坐标和朝向
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_GOODS_SHOOTABLEWAPEAN_INFO_OBJ_FACE_DIR = 0 + 16 ;

    /**
     * DIRECTLYWAPEAN uses the same 15 to 34 indices as GOODS_EXPENDABLE.
     */
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_ACTIVETYPE      = 0 + 17;//开关类型
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_ACTIVEPARAM0      = 0 + 18;//开关参数0
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_ACTIVEPARA1      = 0 + 19;//开关参数1
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_BELONGTO        = 0 + 20;
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_TYPE                     = 0 + 21;
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_LIVETIME                 = 22;
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_PICKUPTIMES              = 23;
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_USETIMES                 = 24;
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_BULLETID                 = 32;
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_PROKEY0                 = 33;
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_PROVALUE0                 = 34;
    //坐标和朝向
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_GOODS_DIRECTLYWAPEAN_INFO_OBJ_FACE_DIR = 0 + 16 ;

    /**
     * GOODS1 to GOODS8 each repeat the 15 to 34 goods layout. A goods list must hold at least 35
     * entries for PROVALUE0 to be read.
     */
    public static final short Index_Param_GOODS1_ACTIVETYPE      = 0 + 17;
    public static final short Index_Param_GOODS1_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_GOODS1_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_GOODS1_BELONGTO        = 0 + 20;
    public static final short Index_Param_GOODS1_TYPE                     = 0 + 21;
    public static final short Index_Param_GOODS1_LIVETIME                 = 22;
    public static final short Index_Param_GOODS1_PICKUPTIMES              = 23;
    public static final short Index_Param_GOODS1_USETIMES                 = 24;
    public static final short Index_Param_GOODS1_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_GOODS1_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_GOODS1_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_GOODS1_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_GOODS1_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_GOODS1_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_GOODS1_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_GOODS1_BULLETID                 = 32;
    public static final short Index_Param_GOODS1_PROKEY0                 = 33;
    public static final short Index_Param_GOODS1_PROVALUE0                 = 34;
    public static final short Index_Param_GOODS1_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_GOODS1_INFO_OBJ_FACE_DIR = 0 + 16 ;


    /**
     * GOODS2 has the same indices as GOODS1.
     */
    public static final short Index_Param_GOODS2_ACTIVETYPE      = 0 + 17;
    public static final short Index_Param_GOODS2_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_GOODS2_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_GOODS2_BELONGTO        = 0 + 20;
    public static final short Index_Param_GOODS2_TYPE                     = 0 + 21;
    public static final short Index_Param_GOODS2_LIVETIME                 = 22;
    public static final short Index_Param_GOODS2_PICKUPTIMES              = 23;
    public static final short Index_Param_GOODS2_USETIMES                 = 24;
    public static final short Index_Param_GOODS2_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_GOODS2_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_GOODS2_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_GOODS2_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_GOODS2_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_GOODS2_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_GOODS2_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_GOODS2_BULLETID                 = 32;
    public static final short Index_Param_GOODS2_PROKEY0                 = 33;
    public static final short Index_Param_GOODS2_PROVALUE0                 = 34;
    public static final short Index_Param_GOODS2_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_GOODS2_INFO_OBJ_FACE_DIR = 0 + 16 ;


     /**
      * GOODS3 has the same indices as GOODS1.
      */
     public static final short Index_Param_GOODS3_ACTIVETYPE      = 0 + 17;
    public static final short Index_Param_GOODS3_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_GOODS3_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_GOODS3_BELONGTO        = 0 + 20;
    public static final short Index_Param_GOODS3_TYPE                     = 0 + 21;
    public static final short Index_Param_GOODS3_LIVETIME                 = 22;
    public static final short Index_Param_GOODS3_PICKUPTIMES              = 23;
    public static final short Index_Param_GOODS3_USETIMES                 = 24;
    public static final short Index_Param_GOODS3_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_GOODS3_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_GOODS3_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_GOODS3_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_GOODS3_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_GOODS3_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_GOODS3_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_GOODS3_BULLETID                 = 32;
    public static final short Index_Param_GOODS3_PROKEY0                 = 33;
    public static final short Index_Param_GOODS3_PROVALUE0                 = 34;
    public static final short Index_Param_GOODS3_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_GOODS3_INFO_OBJ_FACE_DIR = 0 + 16 ;


    /**
     * GOODS4 has the same indices as GOODS1.
     */
    public static final short Index_Param_GOODS4_ACTIVETYPE      = 0 + 17;
    public static final short Index_Param_GOODS4_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_GOODS4_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_GOODS4_BELONGTO        = 0 + 20;
    public static final short Index_Param_GOODS4_TYPE                     = 0 + 21;
    public static final short Index_Param_GOODS4_LIVETIME                 = 22;
    public static final short Index_Param_GOODS4_PICKUPTIMES              = 23;
    public static final short Index_Param_GOODS4_USETIMES                 = 24;
    public static final short Index_Param_GOODS4_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_GOODS4_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_GOODS4_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_GOODS4_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_GOODS4_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_GOODS4_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_GOODS4_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_GOODS4_BULLETID                 = 32;
    public static final short Index_Param_GOODS4_PROKEY0                 = 33;
    public static final short Index_Param_GOODS4_PROVALUE0                 = 34;
    public static final short Index_Param_GOODS4_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_GOODS4_INFO_OBJ_FACE_DIR = 0 + 16 ;


    /**
     * GOODS5 has the same indices as GOODS1.
     */
    public static final short Index_Param_GOODS5_ACTIVETYPE      = 0 + 17;
    public static final short Index_Param_GOODS5_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_GOODS5_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_GOODS5_BELONGTO        = 0 + 20;
    public static final short Index_Param_GOODS5_TYPE                     = 0 + 21;
    public static final short Index_Param_GOODS5_LIVETIME                 = 22;
    public static final short Index_Param_GOODS5_PICKUPTIMES              = 23;
    public static final short Index_Param_GOODS5_USETIMES                 = 24;
    public static final short Index_Param_GOODS5_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_GOODS5_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_GOODS5_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_GOODS5_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_GOODS5_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_GOODS5_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_GOODS5_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_GOODS5_BULLETID                 = 32;
    public static final short Index_Param_GOODS5_PROKEY0                 = 33;
    public static final short Index_Param_GOODS5_PROVALUE0                 = 34;
    public static final short Index_Param_GOODS5_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_GOODS5_INFO_OBJ_FACE_DIR = 0 + 16 ;


    /**
     * GOODS6 has the same indices as GOODS1.
     */
    public static final short Index_Param_GOODS6_ACTIVETYPE      = 0 + 17;
    public static final short Index_Param_GOODS6_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_GOODS6_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_GOODS6_BELONGTO        = 0 + 20;
    public static final short Index_Param_GOODS6_TYPE                     = 0 + 21;
    public static final short Index_Param_GOODS6_LIVETIME                 = 22;
    public static final short Index_Param_GOODS6_PICKUPTIMES              = 23;
    public static final short Index_Param_GOODS6_USETIMES                 = 24;
    public static final short Index_Param_GOODS6_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_GOODS6_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_GOODS6_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_GOODS6_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_GOODS6_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_GOODS6_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_GOODS6_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_GOODS6_BULLETID                 = 32;
    public static final short Index_Param_GOODS6_PROKEY0                 = 33;
    public static final short Index_Param_GOODS6_PROVALUE0                 = 34;
    public static final short Index_Param_GOODS6_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_GOODS6_INFO_OBJ_FACE_DIR = 0 + 16 ;


    /**
     * GOODS7 has the same indices as GOODS1.
     */
    public static final short Index_Param_GOODS7_ACTIVETYPE      = 0 + 17;
    public static final short Index_Param_GOODS7_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_GOODS7_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_GOODS7_BELONGTO        = 0 + 20;
    public static final short Index_Param_GOODS7_TYPE                     = 0 + 21;
    public static final short Index_Param_GOODS7_LIVETIME                 = 22;
    public static final short Index_Param_GOODS7_PICKUPTIMES              = 23;
    public static final short Index_Param_GOODS7_USETIMES                 = 24;
    public static final short Index_Param_GOODS7_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_GOODS7_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_GOODS7_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_GOODS7_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_GOODS7_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_GOODS7_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_GOODS7_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_GOODS7_BULLETID                 = 32;
    public static final short Index_Param_GOODS7_PROKEY0                 = 33;
    public static final short Index_Param_GOODS7_PROVALUE0                 = 34;
    public static final short Index_Param_GOODS7_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_GOODS7_INFO_OBJ_FACE_DIR = 0 + 16 ;


    /**
     * GOODS8 has the same indices as GOODS1.
     */
    public static final short Index_Param_GOODS8_ACTIVETYPE      = 0 + 17;
    public static final short Index_Param_GOODS8_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_GOODS8_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_GOODS8_BELONGTO        = 0 + 20;
    public static final short Index_Param_GOODS8_TYPE                     = 0 + 21;
    public static final short Index_Param_GOODS8_LIVETIME                 = 22;
    public static final short Index_Param_GOODS8_PICKUPTIMES              = 23;
    public static final short Index_Param_GOODS8_USETIMES                 = 24;
    public static final short Index_Param_GOODS8_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_GOODS8_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_GOODS8_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_GOODS8_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_GOODS8_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_GOODS8_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_GOODS8_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_GOODS8_BULLETID                 = 32;
    public static final short Index_Param_GOODS8_PROKEY0                 = 33;
    public static final short Index_Param_GOODS8_PROVALUE0                 = 34;
    public static final short Index_Param_GOODS8_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_GOODS8_INFO_OBJ_FACE_DIR = 0 + 16 ;
//NPC
    public static final short Index_Param_NPC_ACTIVETYPE      = 0 + 17;
    /**
     * NPC names only slots 15 to 20, so its list needs at least 21 entries for BELONGTO to be
     * read.
     */
    public static final short Index_Param_NPC_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_NPC_ACTIVEPARA1      = 0 + 19;
    public static final short Index_Param_NPC_BELONGTO        = 0 + 20 ;
    public static final short Index_Param_NPC_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_NPC_INFO_OBJ_FACE_DIR = 0 + 16 ;

    /**
     * The dinosaur groups put MAXHP at 21, PHYSICSATTACK at 22 and DEFENCERATE at 23. These are
     * the ROLE positions for the first two, not the 24 to 26 used by enemy-style groups.
     */
    public static final short Index_Param_DINOSUAR01_ACTIVETYPE           = 0 + 17;
    public static final short Index_Param_DINOSUAR01_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DINOSUAR01_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_DINOSUAR01_BELONGTO           = 0 + 20 ;
    public static final short Index_Param_DINOSUAR01_INFO_OBJ_DIR       = 0 + 15;
    public static final short Index_Param_DINOSUAR01_INFO_OBJ_FACE_DIR  = 0 + 16 ;
    public static final short Index_Param_DINOSUAR01_MAXHP                 = 0 + 21;
    public static final short Index_Param_DINOSUAR01_PHYSICSATTACK           = 0 + 22;
    public static final short Index_Param_DINOSUAR01_DEFENCERATE      = 0 + 23;
    /**
     * REDORGREEN at 24 is the last dinosaur slot, so a dinosaur list needs at least 25 entries.
     */
    public static final short Index_Param_DINOSUAR01_REDORGREEN   = 0+24;
    

    /**
     * DINOSUAR02 has the same indices as DINOSUAR01.
     */
    public static final short Index_Param_DINOSUAR02_ACTIVETYPE           = 0 + 17;
    public static final short Index_Param_DINOSUAR02_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DINOSUAR02_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_DINOSUAR02_BELONGTO           = 0 + 20 ;
    public static final short Index_Param_DINOSUAR02_INFO_OBJ_DIR       = 0 + 15;
    public static final short Index_Param_DINOSUAR02_INFO_OBJ_FACE_DIR  = 0 + 16 ;
    public static final short Index_Param_DINOSUAR02_MAXHP                 = 0 + 21;
    public static final short Index_Param_DINOSUAR02_PHYSICSATTACK           = 0 + 22;
    public static final short Index_Param_DINOSUAR02_DEFENCERATE      = 0 + 23;
        public static final short Index_Param_DINOSUAR02_REDORGREEN   = 0+24;

    /**
     * DINOSUAR03 has the same indices as DINOSUAR01.
     */
    public static final short Index_Param_DINOSUAR03_ACTIVETYPE           = 0 + 17;
    public static final short Index_Param_DINOSUAR03_ACTIVEPARAM0      = 0 + 18;
    public static final short Index_Param_DINOSUAR03_ACTIVEPARA1       = 0 + 19;
    public static final short Index_Param_DINOSUAR03_BELONGTO           = 0 + 20 ;
    public static final short Index_Param_DINOSUAR03_INFO_OBJ_DIR       = 0 + 15;
    public static final short Index_Param_DINOSUAR03_INFO_OBJ_FACE_DIR  = 0 + 16 ;
    public static final short Index_Param_DINOSUAR03_MAXHP                 = 0 + 21;
    public static final short Index_Param_DINOSUAR03_PHYSICSATTACK           = 0 + 22;
    public static final short Index_Param_DINOSUAR03_DEFENCERATE      = 0 + 23;
    public static final short Index_Param_DINOSUAR03_REDORGREEN   = 0+24;

//Qian 魔法药水
    public static final short Index_Param_QIAN1_ACTIVETYPE      = 0 + 17;//开关类型
    /**
     * QIAN1 to QIAN4 each repeat the goods layout from 15 to 34.
     */
    public static final short Index_Param_QIAN1_ACTIVEPARAM0      = 0 + 18;//开关参数0
    public static final short Index_Param_QIAN1_ACTIVEPARA1      = 0 + 19;//开关参数1
    public static final short Index_Param_QIAN1_BELONGTO        = 0 + 20;
    public static final short Index_Param_QIAN1_TYPE                     = 0 + 21;
    public static final short Index_Param_QIAN1_LIVETIME                 = 22;
    public static final short Index_Param_QIAN1_PICKUPTIMES              = 23;
    public static final short Index_Param_QIAN1_USETIMES                 = 24;
    public static final short Index_Param_QIAN1_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_QIAN1_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_QIAN1_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_QIAN1_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_QIAN1_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_QIAN1_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_QIAN1_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_QIAN1_BULLETID                 = 32;
    public static final short Index_Param_QIAN1_PROKEY0                 = 33;
    public static final short Index_Param_QIAN1_PROVALUE0                 = 34;
    //坐标和朝向
    public static final short Index_Param_QIAN1_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_QIAN1_INFO_OBJ_FACE_DIR = 0 + 16 ;


    /**
     * QIAN2 has the same indices as QIAN1.
     */
    public static final short Index_Param_QIAN2_ACTIVETYPE      = 0 + 17;//开关类型
    public static final short Index_Param_QIAN2_ACTIVEPARAM0      = 0 + 18;//开关参数0
    public static final short Index_Param_QIAN2_ACTIVEPARA1      = 0 + 19;//开关参数1
    public static final short Index_Param_QIAN2_BELONGTO        = 0 + 20;
    public static final short Index_Param_QIAN2_TYPE                     = 0 + 21;
    public static final short Index_Param_QIAN2_LIVETIME                 = 22;
    public static final short Index_Param_QIAN2_PICKUPTIMES              = 23;
    public static final short Index_Param_QIAN2_USETIMES                 = 24;
    public static final short Index_Param_QIAN2_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_QIAN2_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_QIAN2_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_QIAN2_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_QIAN2_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_QIAN2_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_QIAN2_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_QIAN2_BULLETID                 = 32;
    public static final short Index_Param_QIAN2_PROKEY0                 = 33;
    public static final short Index_Param_QIAN2_PROVALUE0                 = 34;
    //坐标和朝向
    public static final short Index_Param_QIAN2_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_QIAN2_INFO_OBJ_FACE_DIR = 0 + 16 ;


    /**
     * QIAN3 has the same indices as QIAN1.
     */
    public static final short Index_Param_QIAN3_ACTIVETYPE      = 0 + 17;//开关类型
    public static final short Index_Param_QIAN3_ACTIVEPARAM0      = 0 + 18;//开关参数0
    public static final short Index_Param_QIAN3_ACTIVEPARA1      = 0 + 19;//开关参数1
    public static final short Index_Param_QIAN3_BELONGTO        = 0 + 20;
    public static final short Index_Param_QIAN3_TYPE                     = 0 + 21;
    public static final short Index_Param_QIAN3_LIVETIME                 = 22;
    public static final short Index_Param_QIAN3_PICKUPTIMES              = 23;
    public static final short Index_Param_QIAN3_USETIMES                 = 24;
    public static final short Index_Param_QIAN3_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_QIAN3_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_QIAN3_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_QIAN3_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_QIAN3_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_QIAN3_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_QIAN3_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_QIAN3_BULLETID                 = 32;
    public static final short Index_Param_QIAN3_PROKEY0                 = 33;
    public static final short Index_Param_QIAN3_PROVALUE0                 = 34;
    //坐标和朝向
    public static final short Index_Param_QIAN3_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_QIAN3_INFO_OBJ_FACE_DIR = 0 + 16 ;


    /**
     * QIAN4 has the same indices as QIAN1 and pairs with CLASS_ID_QIAN4, 34.
     */
    public static final short Index_Param_QIAN4_ACTIVETYPE      = 0 + 17;//开关类型
    public static final short Index_Param_QIAN4_ACTIVEPARAM0      = 0 + 18;//开关参数0
    public static final short Index_Param_QIAN4_ACTIVEPARA1      = 0 + 19;//开关参数1
    public static final short Index_Param_QIAN4_BELONGTO        = 0 + 20;
    public static final short Index_Param_QIAN4_TYPE                     = 0 + 21;
    public static final short Index_Param_QIAN4_LIVETIME                 = 22;
    public static final short Index_Param_QIAN4_PICKUPTIMES              = 23;
    public static final short Index_Param_QIAN4_USETIMES                 = 24;
    public static final short Index_Param_QIAN4_DROPIFUNUSABLE           = 25;
    public static final short Index_Param_QIAN4_RESETPICKUPIFUNUSABLE    = 26;
    public static final short Index_Param_QIAN4_CANTHROWDIRECTLY         = 27;
    public static final short Index_Param_QIAN4_CANSUPPLYUSETIMES        = 28;
    public static final short Index_Param_QIAN4_DROPAFTERATTACKED        = 29;
    public static final short Index_Param_QIAN4_RESETPICKUPAFTERDROPED   = 30;
    public static final short Index_Param_QIAN4_PARABOLA                 = 31;
    //该物品扔出后 带的子弹信息
    public static final short Index_Param_QIAN4_BULLETID                 = 32;
    public static final short Index_Param_QIAN4_PROKEY0                 = 33;
    public static final short Index_Param_QIAN4_PROVALUE0                 = 34;
    //坐标和朝向
    public static final short Index_Param_QIAN4_INFO_OBJ_DIR      = 0 + 15;
    public static final short Index_Param_QIAN4_INFO_OBJ_FACE_DIR = 0 + 16 ;

//Level_Data
    public static final short Index_Param_LEVEL_CAMERAFOLLOW      = 0 + 15;

    /**
     * LEVEL gives slot 15 to CAMERAFOLLOW and slots 16 and 17 to the start and end field. Slot 18
     * holds the weather, before the two condition blocks.
     */
    public static final short Index_Param_LEVEL_STARTFIELD        = 0 + 16;
    public static final short Index_Param_LEVEL_ENDFIELD          = 0 + 17;
    public static final short Index_Param_LEVEL_WEATHER           = 0 + 18;
    /**
     * Slots 19 to 26, prefixed W_, and slots 27 to 34, prefixed F_, use the same sequence of
     * operator and value pairs. Each F slot is its W slot plus 8; for example W_ENEMY_OP 25
     * matches F_ENEMY_OP 33.
     */
    public static final short Index_Param_LEVEL_W_TIME_OP         = 0 + 19;
    public static final short Index_Param_LEVEL_W_TIME_TIME       = 0 + 20;
    public static final short Index_Param_LEVEL_W_MYKEY_OP        = 0 + 21;
    public static final short Index_Param_LEVEL_W_MYKEY_LIVENUM   = 0 + 22;
    public static final short Index_Param_LEVEL_W_ENEMYKEY_OP      = 0 + 23;
    public static final short Index_Param_LEVEL_W_ENEMYKEY_LIVENUM = 0 + 24;
    public static final short Index_Param_LEVEL_W_ENEMY_OP         = 0 + 25;
    public static final short Index_Param_LEVEL_W_ENEMY_LIVENUM    = 0 + 26;
    /**
     * The F_ block starts at 27, so F_TIME_OP is W_TIME_OP (19) plus 8.
     */
    public static final short Index_Param_LEVEL_F_TIME_OP          = 0 + 27;
    public static final short Index_Param_LEVEL_F_TIME_TIME        = 0 + 28;
    public static final short Index_Param_LEVEL_F_MYKEY_OP         = 0 + 29;
    public static final short Index_Param_LEVEL_F_MYKEY_LIVENUM    = 0 + 30;
    public static final short Index_Param_LEVEL_F_ENEMYKEY_OP      = 0 + 31;
    public static final short Index_Param_LEVEL_F_ENEMYKEY_LIVENUM = 0 + 32;
    public static final short Index_Param_LEVEL_F_ENEMY_OP         = 0 + 33;
    public static final short Index_Param_LEVEL_F_ENEMY_LIVENUM    = 0 + 34;
    /**
     * COMBO_ONLINE at 35 follows the F_ block and is not paired with any W_ slot.
     */
    public static final short Index_Param_LEVEL_F_COMBO_ONLINE   = 0 + 35;
    /**
     * At 36 this is the last LEVEL slot, so a level list must hold at least 37 entries for it to
     * be read.
     */
    public static final short Index_Param_LEVEL_F_COMBO_ONLINE1   = 0 + 36;
    

//CameraTracingObj
    public static final short Index_Param_TRAILERCAMERA_CAMERAFOLLOWTHIS      = 0 + 15;

//ComboNumSHOW
    public static final short Index_Param_COMBONUMSHOW_ISSHIWEI   = 0+21;
}
