/*
 * Shows the onboarding welcome screen, which loops three MotionLayout transitions and hands
 * control on when the start button is tapped. The binding is inflated in onCreate and its root is
 * returned from onCreateView. onViewCreated wires the button and starts the first transition after
 * a two-second delay. Each finished transition schedules the next one two seconds later, and scene
 * records which transition is currently set. On every resume the listener is told to disable user
 * input.
 */
package th.co.velravo.rest.client.onboarding.views.welcome

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.motion.widget.MotionLayout

import de.miverix.android.R
import de.miverix.android.databinding.FragmentOnBoardingWelcomeBinding

import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.onboarding.OnboardingAssistantFragment

class OnBoardingWelcomeFragment(private val listener: OnboardingAssistantFragment.OnBoardingActionListener): BaseFragment(),
    OnBoardingWelcomeContract.View {
    // The fragment manager rebuilds a shown fragment with this constructor after recreation.
    constructor() : this(OnboardingAssistantFragment.OnBoardingActionListener.NONE)

    override var presenter: OnBoardingWelcomeContract.Presenter? = null
    private lateinit var binding: FragmentOnBoardingWelcomeBinding
    /**
     * Number of the transition currently set, from 1 to 3; the completion callback reads it to
     * pick the next one, cycling 1 to 2 to 3 and back to 1.
     */
    private var scene = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated once per fragment instance, so onCreateView hands back this same root each time
        // it runs.
        binding = FragmentOnBoardingWelcomeBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // first animation trigger
        Handler().postDelayed({
            binding.motionAnim.setTransition(R.id.motion_scene_1)
            binding.motionAnim.transitionToEnd()
        }, 2000L)

        binding.let {
            it.motionAnim.setTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {}

                override fun onTransitionChange(p0: MotionLayout?, p1: Int, p2: Int, p3: Float) {}

                override fun onTransitionCompleted(p0: MotionLayout?, p1: Int) {
                    // animation trigger order
                    val handler = Handler()
                    // Two seconds after any transition finishes, the next scene is loaded and
                    // played from progress 0, so the three scenes repeat for as long as the view
                    // lives. Example: when scene 3 completes, scene resets to 1 and motion_scene_1
                    // plays again.
                    handler.postDelayed({
                        when (scene) {
                            1 -> {
                                binding.motionAnim.setProgress(0f)
                                binding.motionAnim.setTransition(R.id.motion_scene_2)
                                scene = 2
                            }
                            2 -> {
                                binding.motionAnim.setProgress(0f)
                                binding.motionAnim.setTransition(R.id.motion_scene_3)
                                scene = 3
                            }
                            3 -> {
                                binding.motionAnim.setProgress(0f)
                                binding.motionAnim.setTransition(R.id.motion_scene_1)
                                scene = 1
                            }
                        }
                        // scene is only ever set to 1, 2 or 3, so one of the branches above has
                        // always chosen a transition before this plays it.
                        binding.motionAnim.transitionToEnd()
                    }, 2000L)
                }

                override fun onTransitionTrigger(
                    p0: MotionLayout?,
                    p1: Int,
                    p2: Boolean,
                    p3: Float
                ) {// No impl necessary
                }
            })
        }
    }

    private fun initListener() {
        binding.startButton.setOnClickListener {
            // Tapping start asks the listener to advance, passing no data.
            listener.onNext(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so input is disabled again whenever this screen returns to the
        // foreground.
        listener.setUserInputEnable(false)
    }

    companion object {
        /**
         * Builds the fragment bound to the given listener.
         */
        fun newInstance(listener: OnboardingAssistantFragment.OnBoardingActionListener) = OnBoardingWelcomeFragment(listener)
    }
}
