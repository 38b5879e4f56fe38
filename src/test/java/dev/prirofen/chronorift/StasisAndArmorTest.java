/*
 * Checks the Chronowarden armour set and stasis. Wearing all four pieces gives speed, haste and
 * resistance, which are gone once a piece is removed. The dial and the Chronoblade tag monsters
 * within the configured radius with stasis ticks. Each tick, a monster in stasis has its motion
 * cut until the count runs out, while a player with the same tag is left alone.
 */
package dev.prirofen.chronorift;

import static dev.prirofen.chronorift.registry.ModItems.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.EntityType.ZOMBIE;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.prirofen.chronorift.config.ChronoConfig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class StasisAndArmorTest extends HostTest {
    /**
     * The persistent-data key that the pulse writes and the tick handler counts down.
     */
    static final String T = "chronorift_stasis_ticks";

    /**
     * Reads 0 when the tag is absent.
     */
    int ticks(Zombie z) { return z.getPersistentData().getIntOr(T, 0); }

    @Test
    void fullSetGivesSpeedTwoHasteResistanceWhileWornAndThreePiecesNothing() {
        player.setItemSlot(HEAD, new ItemStack(CHRONOWARDEN_HELMET.get()));
        player.setItemSlot(CHEST, new ItemStack(CHRONOWARDEN_CHESTPLATE.get()));
        player.setItemSlot(LEGS, new ItemStack(CHRONOWARDEN_LEGGINGS.get()));
        tick(1);
        // Three pieces give no effect at all.
        assertTrue(player.getActiveEffects().isEmpty());
        player.setItemSlot(FEET, new ItemStack(CHRONOWARDEN_BOOTS.get()));
        tick(1);
        // Amplifier 1 is speed II.
        assertEquals(1, player.getEffect(SPEED).getAmplifier());
        assertTrue(player.hasEffect(HASTE) && player.hasEffect(RESISTANCE));
        player.setItemSlot(FEET, ItemStack.EMPTY);
        // Thirty ticks after the boots come off, no bonus effect is left.
        tick(30);
        assertTrue(player.getActiveEffects().isEmpty());
    }

    @Test
    void dialPutsMonstersWithinTheConfiguredRadiusInStasis() {
        ChronoConfig.STASIS_RADIUS.set(4);
        // With radius 4, the zombie at 4.5,0.5 is in range. The one at 4.5,4.5 is inside the box
        // but about 5.7 away, so it is left out.
        Zombie in = summon(ZOMBIE, 4.5, 64, .5), out = summon(ZOMBIE, 4.5, 64, 4.5);
        ItemStack dial = hold(STASIS_DIAL.get());
        player.useItem(MAIN_HAND);
        assertTrue(ticks(in) > 0);
        assertEquals(0, ticks(out), "in the box but 5.7 away");
        assertEquals(1, dial.getDamageValue());
        assertTrue(player.getCooldowns().isOnCooldown(dial));
    }

    @Test
    void chronobladeHitPulsesStasisAroundTheTarget() {
        // The target at x 20.5 and the zombie 6 blocks from it, within the default radius 8, are
        // both tagged. The zombie beside the player is not tagged, because the pulse centres on
        // the target.
        Zombie target = summon(ZOMBIE, 20.5, 64, .5), near = summon(ZOMBIE, 26.5, 64, .5), byPlayer = summon(ZOMBIE, 2.5, 64, .5);
        hold(CHRONOBLADE.get());
        player.attack(target);
        assertEquals(12, target.getHealth(), "a netherite sword's 8");
        assertTrue(ticks(target) > 0 && ticks(near) > 0);
        assertEquals(0, ticks(byPlayer));
    }

    @Test
    void monsterInStasisIsSlowedEachTickUntilTheTicksRunOutAndAPlayerNever() {
        Zombie z = summon(ZOMBIE, 2.5, 64, .5);
        hold(STASIS_DIAL.get());
        player.useItem(MAIN_HAND);
        int n = ticks(z);
        Vec3 v = new Vec3(1, 1, 1);
        z.setDeltaMovement(v);
        player.setDeltaMovement(v);
        // Giving the player the same count shows that the tick handler ignores players.
        player.getPersistentData().putInt(T, n);
        tick(1);
        // One stasis tick turns the monster's motion of 1,1,1 into 0.08,0.3,0.08.
        assertEquals(new Vec3(.08, .3, .08), z.getDeltaMovement());
        assertEquals(v, player.getDeltaMovement());
        // After the remaining n-1 ticks the count reaches 0, and the zombie's motion is no longer
        // changed.
        tick(n - 1);
        assertEquals(0, ticks(z));
        z.setDeltaMovement(v);
        tick(1);
        assertEquals(v, z.getDeltaMovement());
    }
}
