// Stand-in for the game-centre sign-in SDK (not served by any registry here): a signed-in account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
