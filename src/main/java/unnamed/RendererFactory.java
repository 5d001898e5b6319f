package unnamed;

public interface RendererFactory extends SourceInfoProvider {
    Source createRenderer(Model model, Headers2 headers, RenderOptions options, f42[] items);
}
