/*
 * Hooks two client-only mod bus events: one maps ParadoxWardenModel.LAYER to its layer builder,
 * and the other binds the registered warden entity type to the ParadoxWardenRenderer constructor.
 */
package dev.prirofen.chronorift.client;

import dev.prirofen.chronorift.registry.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Client-only registration of the Paradox Warden's renderer and model layer. */
@Mod.EventBusSubscriber(modid = "chronorift", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ChronoClientEvents {
	/**
	 * It holds only static listeners, so it is never instantiated.
	 */
	private ChronoClientEvents() {
	}

	@SubscribeEvent
	public static void onLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(ParadoxWardenModel.LAYER, ParadoxWardenModel::createLayer);
	}

	@SubscribeEvent
	public static void onRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(ModEntities.PARADOX_WARDEN.get(), ParadoxWardenRenderer::new);
	}
}
