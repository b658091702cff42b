// Stand-in for the game engine runtime's proxy interface (not served by any registry here): the
// host's side that the engine is handed; src/ calls none of its members.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
