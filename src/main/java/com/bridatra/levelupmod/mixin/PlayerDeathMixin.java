/*
 * Mixin on the server player that, at the start of the targeted method, resets that player's
 * upgrade data and sends them a styled chat message.
 */
package com.bridatra.levelupmod.mixin;

import com.bridatra.levelupmod.PlayerUpgradeData;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class PlayerDeathMixin {

    /**
     * HEAD injection runs the reset before any of the target method's own code.
     */
    @Inject(method = "method_6078", at = @At("HEAD"))
    private void onPlayerDeath(class_1282 damageSource, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a subtype of the player
        // class at compile time.
        class_3222 player = (class_3222) (Object) this;
        PlayerUpgradeData.get(player).reset();
        player.method_64398(
            class_2561.method_43470("\u2620 You died! All upgrades have been reset.")
                .method_27692(class_124.field_1061)
        );
    }
}
