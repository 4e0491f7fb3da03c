package replacement;

final class IgaworksRoutes {
	static void register(ReplacementServer server) {
	}
}
