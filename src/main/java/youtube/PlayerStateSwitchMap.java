/*
 * Lookup table that maps player states to small case numbers for switch statements: ENDED 1,
 * PAUSED 2, PLAYING 3, UNSTARTED 4. Every other state keeps 0, because new int arrays start
 * zeroed.
 */
package youtube;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

public final /* synthetic */ class PlayerStateSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState;

    static {
        // Sized by values().length so that every state's ordinal indexes a valid slot.
        int[] mapping = new int[PlayerConstants.PlayerState.values().length];
        mapping[PlayerConstants.PlayerState.ENDED.ordinal()] = 1;
        mapping[PlayerConstants.PlayerState.PAUSED.ordinal()] = 2;
        mapping[PlayerConstants.PlayerState.PLAYING.ordinal()] = 3;
        mapping[PlayerConstants.PlayerState.UNSTARTED.ordinal()] = 4;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState = mapping;
    }
}
